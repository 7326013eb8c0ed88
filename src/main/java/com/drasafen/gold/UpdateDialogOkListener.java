/*
 * Accepting the update builds a spinner ProgressDialog on the activity, then starts the APK
 * download from the server's apk path.
 */
package com.drasafen.gold;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class UpdateDialogOkListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	UpdateDialogOkListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The dialog is stored on the activity so ProgressDismissRunnable can cancel it later; it
		// is not shown here.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("全城快享");
		activity.progressDialog.setMessage("正在下载,请稍候...");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		String url = "http://" + AppConfig.serverHost + "/apk/" + activity.apkName;
		activity.downloadApk(url);
	}
}
