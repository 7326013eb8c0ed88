/*
 * Shows the activity's current resultMessage as a short toast. It then sets listAdapter on the
 * list view again, so the rows are rebuilt from infoItems.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提示结果Handler
 */
class ToastAdapterHandler extends Handler {
	final myinfo activity;

	ToastAdapterHandler(myinfo activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        Toast.makeText(activity, activity.resultMessage, Toast.LENGTH_SHORT).show();
        activity.listView.setAdapter(activity.listAdapter);
    }   
}
