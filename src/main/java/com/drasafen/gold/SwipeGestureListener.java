/*
 * Gesture callbacks fed by a GestureDetector for Menus2; each one returns false or does nothing,
 * so this listener consumes no gesture.
 */
package com.drasafen.gold;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 实现手势事件的监听
 */
class SwipeGestureListener implements GestureDetector.OnGestureListener {
	final Menus2 menus;

	SwipeGestureListener(Menus2 menus) {
		this.menus = menus;
	}

	/**
	 * onDown 按下 onFling 甩下 onLongPress 长按 onScroll 滚动 onShowPress 显示 onSingleTapUp 单击
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// With only this listener attached, GestureDetector reports a down event as handled just
		// when onDown returns true, so false here leaves it unhandled.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Horizontal travel is e2 minus e1 on x, so a positive value is a rightward fling; for
		// example, moving from x=100 to x=300 gives 200, which is above both the 150 and 50
		// limits.
		if (Math.abs(e2.getX() - e1.getX()) > 150) {
			if (e2.getX() - e1.getX() > 0) {
			}
		}
		if (Math.abs(e2.getX() - e1.getX()) > 50) {
			if (e2.getX() - e1.getX() > 0) {
			}
		}
		Math.abs(e2.getY() - e1.getY());
		Math.abs(e2.getY() - e1.getY());
		// Returning false reports the fling as not consumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
