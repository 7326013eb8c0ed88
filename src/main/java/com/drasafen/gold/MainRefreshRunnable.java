/*
 * Wraps MainActivity.refresh in a Runnable; all of the work happens in refresh.
 */
package com.drasafen.gold;

class MainRefreshRunnable implements Runnable {
	final MainActivity activity;
	MainRefreshRunnable(MainActivity activity){
		this.activity = activity;
	}

	public void run() {
		activity.refresh();
	}
}
