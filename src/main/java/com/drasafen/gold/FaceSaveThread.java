/*
 * Background thread that uploads the face image named after menus.imei, if it exists in the
 * 24HourGold face folder, and otherwise puts a prompt into menus.statusText. Either way it then
 * sends message 0 to serviceHandler.
 */
package com.drasafen.gold;

import android.os.Looper;

/**
 * 启动保存头像线程
 */
class FaceSaveThread extends Thread {
	final Menus2 menus;

	FaceSaveThread(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper, which Android needs before a Handler or Toast is
		// created on it.
		Looper.prepare();
		
		if (menus.fileExists(menus.getSdCardPath() + "/24HourGold/face/"
				+ menus.imei + ".png") == true) {
			menus.uploadFile(menus.getSdCardPath() + "/24HourGold/face/"
					+ menus.imei + ".png", menus.imei + ".png");				
			menus.serviceHandler.sendEmptyMessage(0);
		} else {
			menus.statusText = "\u8bf7\u8bbe\u7f6e\u5934\u50cf";
			menus.serviceHandler.sendEmptyMessage(0);
		}
		
	}
}
