package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's MarkerOptions.
 */
public final class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	/**
	 * zIndex and draggable are ignored here, unlike in the Baidu SDK.
	 */
	public MarkerOptions zIndex(int zIndex) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}
}
