/*
 * Click listener that finishes the ImagePagerActivity it was given.
 */
package com.drasafen.gold;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	FinishOnClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
