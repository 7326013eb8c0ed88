package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "4": the popup closes first, the type is stored on the owner, and
 * the share is published right away.
 */
final class PopupTypeFourClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;
	PopupTypeFourClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;
	}
	public void onClick(View v) {
		popup.dismiss();
		owner.shareType="4";
		owner.publishShare();
	}
}
