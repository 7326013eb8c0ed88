/*
 * Draws POI search results for LocationPoiHuwai. Tapping a marker requests that POI's details
 * through the screen's poiSearch, keyed by its uid.
 */
package com.drasafen.gold;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class HuwaiPoiOverlay extends PoiOverlay {
	final LocationPoiHuwai huwai;
	public HuwaiPoiOverlay(LocationPoiHuwai huwai, BaiduMap baiduMap) {
		super(baiduMap);
		this.huwai = huwai;
	}

	@Override
	public boolean onPoiClick(int index) {
		super.onPoiClick(index);
		// index is the tapped marker's position in the current result's POI list, so it picks the
		// matching PoiInfo and its uid.
		PoiInfo poi = getPoiResult().getAllPoi().get(index);
		huwai.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
				.poiUid(poi.uid));
		return true;
	}
}
