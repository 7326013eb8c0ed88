/*
 * Location listener for LocationPoiSearch that works like the LocationPoiHuwai one but gives the
 * marker direction 100. It shows each fix on the map, stores it as "lat,lng" in
 * AppConfig.currentLocation and animates the map to the first fix only.
 */
package com.drasafen.gold;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class SearchLocationListener implements BDLocationListener{
	final LocationPoiSearch search;
	public SearchLocationListener(LocationPoiSearch search){
		this.search = search;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix is ignored when there is no location or the map view is null, so currentLocation
		// keeps its previous value.
		if (location == null || search.mapView == null) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius()).direction(100)
			.latitude(location.getLatitude()).longitude(location.getLongitude())
			.build();
		// 记录当前坐标
		AppConfig.currentLocation = location.getLatitude() + "," + location.getLongitude();
		search.baiduMap.setMyLocationData(locData);
		// firstLocation is cleared before animating, so later fixes move only the marker and not
		// the camera.
		if (search.firstLocation) {
			search.firstLocation = false;
			LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			search.baiduMap.animateMapStatus(u);
		}
	}
}
