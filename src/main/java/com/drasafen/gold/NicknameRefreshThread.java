/*
 * Worker thread started after a nickname is saved: it prepares a Looper, runs menus.syncToServer
 * off the UI thread, then sends message 0 to serviceHandler.
 */
package com.drasafen.gold;

import android.os.Looper;

/**
 * 刷新昵称到服务器线程
 */
class NicknameRefreshThread extends Thread {
	final NicknameSaveClickListener listener;

	NicknameRefreshThread(NicknameSaveClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Looper.prepare();
		listener.menus.syncToServer();
		listener.menus.serviceHandler.sendEmptyMessage(0);
	}
}
