/*
 * Marker tap handler for LocationDemoAll. It builds a Button showing the marker's title, wraps it
 * in an InfoWindow at the marker's position, stores that window on demo.mInfoWindow and shows it
 * on the map.
 */
package com.drasafen.gold;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.Marker;

/**
 * 点击LocationDemoAll中的标记，在其上方显示该分享的标题
 */
class MarkerAllClickListener implements BaiduMap.OnMarkerClickListener {
	final LocationDemoAll demo;

	MarkerAllClickListener(LocationDemoAll demo) {
		this.demo = demo;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Button button = new Button(demo.getApplicationContext());
		button.setBackgroundResource(R.drawable.plugin_camera_send_focused);
		// Width 350 and text size 13 give the title a fixed-size bubble whatever its length.
		button.setWidth(350);
		button.setTextSize(13);
		button.setText(marker.getTitle());
		LatLng ll = marker.getPosition();
		demo.mInfoWindow = new InfoWindow(button, ll, -47);// 在标注位置上方显示信息窗口
		demo.mBaiduMap.showInfoWindow(demo.mInfoWindow);
		// Returning true marks the tap as handled by this listener.
		return true;
	}
}
