package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu search SDK's PoiDetailResult: one place's details.
 */
public class PoiDetailResult extends SearchResult {
	String name;
	String address;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
