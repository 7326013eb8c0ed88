/*
 * Makes the activity's loading overlay visible whenever any message arrives; HideProgressHandler
 * sets it back to GONE.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 显示进度等待图层
 */
class ShowProgressHandler extends Handler {
	final myinfo activity;
	
	ShowProgressHandler(myinfo activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg){         
        activity.loadingLayout.setVisibility(View.VISIBLE);        
    }   
}
