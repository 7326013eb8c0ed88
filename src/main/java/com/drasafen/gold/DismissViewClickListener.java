/*
 * View click handler that closes the activity's popup window without looking at the clicked view.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 关闭弹出框
 */
class DismissViewClickListener implements View.OnClickListener{
	
	final myinfo activity;
	
	DismissViewClickListener(myinfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {		
		activity.popupWindow.dismiss();
	}
	
}
