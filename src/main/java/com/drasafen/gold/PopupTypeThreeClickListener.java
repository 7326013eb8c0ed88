package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "3": closes the popup, stores the type on the owner, then calls
 * publishShare with that type already in place.
 */
final class PopupTypeThreeClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;
	PopupTypeThreeClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;
	}
	public void onClick(View v) {
		popup.dismiss();
		owner.shareType="3";
		owner.publishShare();
	}
}
