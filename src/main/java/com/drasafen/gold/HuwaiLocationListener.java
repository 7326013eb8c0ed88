/*
 * Receives location fixes for the LocationPoiHuwai screen and shows each one on its map. It stores
 * each fix as a "lat,lng" string in AppConfig.currentLocation. It animates the map to the first
 * fix only.
 */
package com.drasafen.gold;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class HuwaiLocationListener implements BDLocationListener{
	final LocationPoiHuwai huwai;
	public HuwaiLocationListener(LocationPoiHuwai huwai){
		this.huwai = huwai;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix is dropped when there is no location or the screen's map view is null, so nothing
		// is recorded.
		if (location == null || huwai.mapView == null) {
			return;
		}
		// The marker direction is fixed at 70 and not taken from the fix; accuracy comes from the
		// fix radius.
		MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius()).direction(70)
			.latitude(location.getLatitude()).longitude(location.getLongitude())
			.build();
		// 记录当前坐标
		System.out.println(location.getLatitude() + "," + location.getLongitude());
		// For example, latitude 39.9 and longitude 116.4 are stored as "39.9,116.4".
		AppConfig.currentLocation = location.getLatitude() + "," + location.getLongitude();
		huwai.baiduMap.setMyLocationData(locData);
		// firstLocation is cleared here, so only the first fix moves the camera; later fixes
		// update the marker only.
		if (huwai.firstLocation) {
			huwai.firstLocation = false;
			LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			huwai.baiduMap.animateMapStatus(u);
		}
	}
}
