package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's Marker: a point on the stand-in map.
 */
public final class Marker {
	private final LatLng position;
	private final String title;
	View view;

	Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
