package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Stands in for Baidu's demo overlay PoiOverlay (sample code, not the SDK): one marker per POI of a
 * result; set it as the map's marker click listener and a marker tap calls onPoiClick(index).
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap baiduMap;
	private final List<Marker> markers = new ArrayList<Marker>();
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(PoiResult result) {
		poiResult = result;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	public void addToMap() {
		for (PoiInfo poi : poiResult.getAllPoi()) {
			markers.add(baiduMap.addOverlay(new MarkerOptions().position(poi.location).title(poi.name)));
		}
	}

	/** Centres the map on the middle of the POIs. */
	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		double lat = 0, lng = 0;
		for (Marker m : markers) {
			lat += m.getPosition().latitude;
			lng += m.getPosition().longitude;
		}
		// Only the centre changes and the zoom stays the same, where Baidu's demo overlay also
		// zooms so that every POI fits.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / markers.size(), lng / markers.size())));
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = markers.indexOf(marker);
		return index >= 0 && onPoiClick(index);
	}
}
