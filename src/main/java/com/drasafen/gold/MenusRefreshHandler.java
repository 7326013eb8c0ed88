/*
 * On any message, restarts the download service, then posts to saveDoneHandler so local data is
 * listed without waiting for the download.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

/**
 * 加载请求：按当前分类、区域和游标启动下载服务，并先列出本地数据
 */
class MenusRefreshHandler extends Handler {
	final Menus menus;
	MenusRefreshHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		menus.restartService();
		menus.saveDoneHandler.sendEmptyMessage(0);
	}
}
