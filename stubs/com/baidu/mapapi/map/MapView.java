package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Baidu map SDK's MapView. Nothing is drawn: the map's markers and info window
 * are its child views.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty, while the Baidu SDK's MapView pauses, resumes and frees its map.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
