/*
 * Dialog button handler that only closes the activity's popup window; the which argument is
 * ignored, so every button does the same.
 */
package com.drasafen.gold;

import android.content.DialogInterface;

/**
 * 关闭弹出框
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener{
	
	final myinfo activity;
	
	DismissDialogClickListener(myinfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.popupWindow.dismiss();		
	}

}
