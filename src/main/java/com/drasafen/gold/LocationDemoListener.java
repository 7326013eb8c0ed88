/*
 * Location callback for LocationDemo that sets each fix, with its radius as accuracy, as the map's
 * my-location data. Once isFirstLocate has been cleared by the first fix, later fixes no longer
 * animate the camera, so only the initial fix centres the map.
 */
package com.drasafen.gold;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位SDK监听函数：在LocationDemo的地图上显示我的位置
 */
public class LocationDemoListener implements BDLocationListener {
	final LocationDemo demo;
	public LocationDemoListener(LocationDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不再处理新接收的位置
		if (location == null || demo.mMapView == null) {
			return;
		}
		// The direction is fixed at 100 here, so the location arrow does not turn with the device.
		MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius()).direction(100)
			.latitude(location.getLatitude()).longitude(location.getLongitude())
			.build();
		demo.mBaiduMap.setMyLocationData(locData);
		if (demo.isFirstLocate) {
			demo.isFirstLocate = false;
			LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			demo.mBaiduMap.animateMapStatus(u);
		}
	}
}
