package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * Popup choice for share type "1": closes the popup, records the type so SendMessageHandler skips
 * the menu next time, then publishes the share.
 */
final class PopupTypeOneClickListener implements OnClickListener{
		final deskwork owner;   
		private final PopupWindow popup;
		PopupTypeOneClickListener(deskwork src, PopupWindow pw){
			owner = src;
			popup=pw;}
	
		public void onClick(View v) {
			popup.dismiss();
			owner.shareType="1";
			owner.publishShare();
		}
}
