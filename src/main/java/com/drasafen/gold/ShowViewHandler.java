/*
 * Counterpart of HideViewHandler: any message makes the Menus loading layout visible, and the
 * message itself is never read.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class ShowViewHandler extends Handler {
	final Menus menus;
	ShowViewHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		menus.loadingLayout.setVisibility(LinearLayout.VISIBLE);
	}
}
