/*
 * Hides the Menus loading layout for every message, whatever it contains; the handler runs on the
 * looper of the thread that created it.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class HideViewHandler extends Handler {
	final Menus menus;
	HideViewHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		menus.loadingLayout.setVisibility(LinearLayout.GONE);
	}
}
