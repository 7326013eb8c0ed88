package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "2": the popup is dismissed, the owner's shareType becomes "2", and
 * publishShare runs immediately.
 */
final class PopupTypeTwoClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;

	PopupTypeTwoClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;
	}

	public void onClick(View v) {
		popup.dismiss();
		owner.shareType="2";
		owner.publishShare();
	}
}
