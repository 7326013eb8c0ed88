/*
 * Handles map marker taps for LocationDemo: a tap on the demo's own marker shows an info-window
 * button above it that opens that entry's photos. Every tap is consumed by returning true.
 */
package com.drasafen.gold;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
		final LocationDemo demo;

		MarkerClickListener(LocationDemo demo) {
			this.demo = demo;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {// 回调函数
			Button button = new Button(demo.getApplicationContext());
			button.setBackgroundResource(R.drawable.plugin_camera_send_focused);
			button.setWidth(350);
			button.setTextSize(13);
			if (marker == demo.marker) {
				button.setText("点击查看Ta");				
				button.setOnClickListener(new ViewPhotosClickListener(this) );
				LatLng ll = marker.getPosition();
				// -47 is the window's y offset from the marker point, which places the button
				// above it.
				demo.mInfoWindow = new InfoWindow(button, ll, -47);// 在标注位置上方显示信息窗口
				demo.mBaiduMap.showInfoWindow(demo.mInfoWindow); // 显示信息窗口。
			}
			return true;
		}
	}
