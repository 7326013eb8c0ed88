/*
 * On any message, starts Menus.locationClient on the handler's thread.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

/**
 * 回到前台时启动定位（按initLocation设的间隔定时回报）
 */
class StartTimerHandler extends Handler {
	final Menus menus;
	StartTimerHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		menus.locationClient.start();
	}
}
