package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu search SDK's PoiResult: the places a POI search found.
 */
public class PoiResult extends SearchResult {
	final List<PoiInfo> pois = new ArrayList<PoiInfo>();

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
