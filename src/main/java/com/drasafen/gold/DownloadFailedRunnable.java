/*
 * Posted onto the main thread by MainActivity.downloadFailed. It cancels the progress dialog,
 * shows a failure toast, then calls skipUpdate, which goes on to the home screen.
 */
package com.drasafen.gold;

import android.widget.Toast;

class DownloadFailedRunnable implements Runnable {
	final MainActivity activity;
	DownloadFailedRunnable(MainActivity activity){
		this.activity = activity;
	}
	public void run() {
		activity.progressDialog.cancel();
		Toast.makeText(activity, "下载失败，请稍候重试！", Toast.LENGTH_SHORT).show();
		activity.skipUpdate();
	}
}
