/*
 * Draws POI search results for LocationPoiSearch. A marker tap runs the base click handling, then
 * requests details for the tapped POI by its uid through search.poiSearch.
 */
package com.drasafen.gold;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class SearchPoiOverlay extends PoiOverlay {
	final LocationPoiSearch search;
	public SearchPoiOverlay(LocationPoiSearch search, BaiduMap baiduMap) {
		super(baiduMap);
		this.search = search;
	}

	@Override
	public boolean onPoiClick(int index) {
		super.onPoiClick(index);
		// index selects from the current result's POI list, so it must match the list the overlay
		// was drawn from.
		PoiInfo poi = getPoiResult().getAllPoi().get(index);
		search.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
				.poiUid(poi.uid));
		return true;
	}
}
