/*
 * Cancels the activity's progress dialog and then calls installApk; progressDialog must already be
 * set, as UpdateDialogOkListener does.
 */
package com.drasafen.gold;

class ProgressDismissRunnable implements Runnable {
	final MainActivity activity;
	ProgressDismissRunnable(MainActivity activity){
		this.activity = activity;
	}
	public void run() {
		activity.progressDialog.cancel();
		activity.installApk();
	}
}
