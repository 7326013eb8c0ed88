/*
 * A handler kept on Menus whose handleMessage ignores every message it receives.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

/**
 * 区域文件消息（Menus里未发送，不做处理）
 */
class MenusFileHandler extends Handler {
	final Menus menus;
	MenusFileHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
	}
}
