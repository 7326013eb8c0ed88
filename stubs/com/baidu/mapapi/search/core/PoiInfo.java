package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu search SDK's PoiInfo: one place of a result.
 */
public class PoiInfo {
	public String uid;
	public String name;
	public LatLng location;
}
