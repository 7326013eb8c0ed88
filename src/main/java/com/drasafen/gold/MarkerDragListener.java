/*
 * Drag listener for LocationDemo whose start, move and end callbacks are all empty, so dragging
 * changes nothing beyond the marker on screen.
 */
package com.drasafen.gold;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * LocationDemo的标记可拖动；拖动不改变分享的位置，不做处理
 */
class MarkerDragListener implements BaiduMap.OnMarkerDragListener {
	final LocationDemo demo;

	MarkerDragListener(LocationDemo demo) {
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
