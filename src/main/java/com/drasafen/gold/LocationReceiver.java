/*
 * Receives Baidu location fixes and copies them into AppConfig globals and the
 * LocationApplication. GPS, network and offline fixes count as valid and update the coordinate
 * strings. Only network fixes also fill the province-city-district-street string, the user address
 * and the application's location. Every callback, valid or not, rewrites the location description
 * and ends by passing a text to the application's setAddr.
 */
package com.drasafen.gold;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;

import java.util.Iterator;
import java.util.List;

/**
 * 实现实时位置回调监听
 */
public  class LocationReceiver implements BDLocationListener { //百度基本location监听类
	final LocationApplication application;
	public LocationReceiver(LocationApplication application) { 
		this.application = application;
	}
	/**
	 * Coordinates are written to AppConfig before and after the type checks on every valid fix (GPS,
	 * network or offline), so the globals follow the last valid fix; failure types keep them.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
	
		// Collects the text for setAddr: province plus city on a network fix, 'ERR' plus a reason
		// on an offline fix or a known failure, and empty on a GPS fix or any other type.
		StringBuffer sb = new StringBuffer(256);
		boolean valid = location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation
				|| location.getLocType() == BDLocation.TypeOffLineLocation;
		if (valid) {
			AppConfig.currentLocation=location.getLatitude()+","+location.getLongitude();//当前全局经纬度
			AppConfig.gpsX=location.getLatitude()+"";
			AppConfig.gpsY=location.getLongitude()+"";					
		}
		// GPS定位结果
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			AppConfig.currentLocation=location.getLatitude()+","+location.getLongitude();//当前全局经纬度
			AppConfig.gpsX=location.getLatitude()+"";
			AppConfig.gpsY=location.getLongitude()+"";				
		
		} 
			// 网络定位结果
		else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			AppConfig.currentLocation=location.getLatitude()+","+location.getLongitude();//当前全局经纬度
			AppConfig.gpsX=location.getLatitude()+"";
			AppConfig.gpsY=location.getLongitude()+"";	
			sb.append(location.getProvince());
	        sb.append(location.getCity());
	        // Stored in the order province, city, district, street, joined by commas.
	        AppConfig.nowGpsArray=location.getProvince()+","+location.getCity()+","+location.getDistrict()+","+location.getStreet();
	        AppConfig.userAddress=location.getAddrStr();
	         application.setlocation(location.getAddrStr());
		} 
			// 离线定位结果
		else if (location.getLocType() == BDLocation.TypeOffLineLocation) {					
			sb.append("ERR").append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("ERR").append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("ERR").append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("ERR").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		// Assigned on every callback, including the failure types.
		AppConfig.locationDescribe=location.getLocationDescribe(); 
		if (valid) {
			AppConfig.currentLocation=location.getLatitude()+","+location.getLongitude();//当前全局经纬度
			AppConfig.gpsX=location.getLatitude()+"";
			AppConfig.gpsY=location.getLongitude()+"";	
		}
	
		List poiList = location.getPoiList(); // POI信息
		if (poiList != null) {
			for (Iterator iterator = poiList.iterator(); iterator.hasNext();) {						
				Poi poi = (Poi) iterator.next();
			}
		}
		// Always called, so the application receives an empty string after a GPS fix.
		application.setAddr(sb.toString()); //地址文字输出		
	}		
}
