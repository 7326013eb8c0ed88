/*
 * Map overlay of POI search results. Tapping the marker at index i finds that POI in the current
 * result and starts a detail search for its uid on demo.poiSearch.
 */
package com.drasafen.gold;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class PoiClickOverlay extends PoiOverlay {
	final PoiSearchDemo demo;

	public PoiClickOverlay(PoiSearchDemo demo, BaiduMap baidumap) {
		super(baidumap);
		this.demo = demo;
	}

	public boolean onPoiClick(int i) {
		super.onPoiClick(i);
		// Index i is used directly on getAllPoi, so it must refer to the same result the overlay
		// drew.
		PoiInfo poiinfo = getPoiResult().getAllPoi().get(i);
		/**
		 * 按所点击poi的uid搜索其详细信息
		 */
		demo.poiSearch.searchPoiDetail(new PoiDetailSearchOption()
				.poiUid(poiinfo.uid));

		// Returning true marks the tap as handled.
		return true;
	}
}
