package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu search SDK's PoiDetailSearchOption.
 */
public class PoiDetailSearchOption {
	String uid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
