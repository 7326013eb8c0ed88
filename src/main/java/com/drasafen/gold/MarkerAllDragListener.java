/*
 * Implements all three OnMarkerDragListener callbacks with empty bodies, so the start, movement
 * and end of a drag run no code here.
 */
package com.drasafen.gold;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * LocationDemoAll的标记可拖动；拖动不改变分享的位置，不做处理
 */
class MarkerAllDragListener implements BaiduMap.OnMarkerDragListener {
	final LocationDemoAll demo;

	MarkerAllDragListener(LocationDemoAll demo) {
		this.demo = demo;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}
}
