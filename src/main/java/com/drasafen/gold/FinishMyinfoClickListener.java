/*
 * Holds the myinfo activity it is given and ends that activity from a click, so any view can act
 * as the screen's close button.
 */
package com.drasafen.gold;

import android.view.View;

class FinishMyinfoClickListener implements View.OnClickListener{
	final myinfo activity;
	
	FinishMyinfoClickListener(myinfo activity) {
		this.activity = activity;
	}

	/**
	 * Any click on the attached view finishes the myinfo activity.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();		
	}
}
