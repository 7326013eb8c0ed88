/*
 * Runs the activity's update check; if it throws any exception, startup falls back to enterHome
 * instead.
 */
package com.drasafen.gold;

class MainLoadRunnable implements Runnable {
	final MainActivity activity;

	MainLoadRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.checkUpdate();
		} catch (Exception e) {
			activity.enterHome();
			e.printStackTrace();
		}
	}
}
