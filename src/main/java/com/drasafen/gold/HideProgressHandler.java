/*
 * Hides the activity's loading overlay whenever any message arrives, so background code can
 * trigger it with an empty message.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏遮挡层
 */
class HideProgressHandler extends Handler{
	final myinfo activity;
	
	HideProgressHandler(myinfo activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg){       
        activity.loadingLayout.setVisibility(View.GONE);       
    }   
}
