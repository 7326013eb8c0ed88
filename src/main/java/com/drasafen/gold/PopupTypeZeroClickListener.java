package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "0": closes the popup, sets the owner's shareType to "0", then
 * publishes; "0" is non-empty, so the menu is skipped afterwards.
 */
final class PopupTypeZeroClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;
	PopupTypeZeroClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;
	}
	public void onClick(View v) {
		popup.dismiss();
		owner.shareType="0";
		owner.publishShare();
	}
}
