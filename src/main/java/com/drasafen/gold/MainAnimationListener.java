/*
 * Calls MainActivity.enterHome when the attached animation ends. Start and repeat events are
 * ignored, so a repeating animation reaches enterHome only at its final end.
 */
package com.drasafen.gold;

import android.view.animation.Animation;

class MainAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	MainAnimationListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.enterHome();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
