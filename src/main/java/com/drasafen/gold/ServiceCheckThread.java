/*
 * Polls for the download service bdservicesDown. While it is running, each thread starts a new
 * ServiceCheckThread stored in owner.serviceCheckThread. Once the service is gone, it posts to
 * listReadyHandler so Menus can close its loading state.
 */
package com.drasafen.gold;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

/**
 * 检测下载服务是否在线的线程（Menus用）：在线时1.5秒后再查，下线后关闭loading
 */
class ServiceCheckThread extends Thread {
	final Menus owner;
	ServiceCheckThread(Menus src){owner=src;}

	public void run() {
		try {
			ActivityManager am = (ActivityManager) owner.getSystemService(Context.ACTIVITY_SERVICE);
			// At most 30 services are listed, and the list is taken before the sleep, so each
			// check reflects the state 1.5 seconds earlier.
			List<RunningServiceInfo> svcList = am.getRunningServices(30);
			// An interrupt during this sleep ends the chain without posting to listReadyHandler.
			this.sleep(1500);
			if (owner.isServiceRunning(svcList, "com.drasafen.gold.bdservicesDown")) {
				owner.serviceCheckThread = new ServiceCheckThread(owner);
				owner.serviceCheckThread.start();
			} else {
				owner.listReadyHandler.sendEmptyMessage(0);
			}
		} catch (InterruptedException e) {
		}
	}
}
