package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "5": closes the popup, stores the type on the owner, then publishes
 * at once; a set type also lets later sends skip the menu.
 */
final class PopupTypeFiveClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;
	PopupTypeFiveClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;
	}
	public void onClick(View v) {
		popup.dismiss();
		owner.shareType="5";
		owner.publishShare();
	}
}
