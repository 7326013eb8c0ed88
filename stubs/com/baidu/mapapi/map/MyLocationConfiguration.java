package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's MyLocationConfiguration (how the my-location layer is shown).
 */
public final class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
