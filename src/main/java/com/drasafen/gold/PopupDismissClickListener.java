/*
 * Click handler that closes the popup menu it was built with and does nothing else.
 */
package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

//菜单
final class PopupDismissClickListener implements OnClickListener{
	final deskwork owner;
	private final PopupWindow popup;  //弹出菜单取消	   
	PopupDismissClickListener(deskwork src, PopupWindow pw){
		owner = src;
		popup=pw;}
	
	public void onClick(View v) {
		popup.dismiss();
	}
}
