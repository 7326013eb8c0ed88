/*
 * A ViewPager whose touch interception never lets an IllegalArgumentException escape.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the picture viewer: swallows the IllegalArgumentException that PhotoView's
 * multi-touch zoom can raise in onInterceptTouchEvent.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false treats that one event as not intercepted, so the gesture stays with
			// the child view.
			return false;
		}
	}
}
