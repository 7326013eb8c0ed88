/*
 * Passes every touch on the view to menus.gestureDetector and returns its answer, so the view
 * consumes an event only when the detector reports it handled.
 */
package com.drasafen.gold;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件交给手势识别器处理
 */
class GestureTouchListener implements View.OnTouchListener {
	final Menus2 menus;

	GestureTouchListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return menus.gestureDetector.onTouchEvent(event);
	}
}
