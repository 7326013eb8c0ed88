package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's BitmapDescriptor: the drawable resource of an icon.
 */
public final class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
