/*
 * Handler whose handleMessage is empty, so any message sent to it is consumed with no effect.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class MenusIdleHandler extends Handler {
	final Menus menus;
	MenusIdleHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
	}
}
