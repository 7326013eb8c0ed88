/*
 * Dismiss callback for the popup menu; it only prints a line to standard output.
 */
package com.drasafen.gold;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener{
	final deskwork owner;
	PopupDismissListener(deskwork src){owner=src;}
	public void onDismiss() {
		System.out.println("popWindow消失");
	}	   
}
