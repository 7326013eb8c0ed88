/*
 * Click handler for LocationDemoAll's mode button. It advances the activity's shared mCurrentMode
 * one step around the cycle, relabels the button and then reapplies the map's location-layer
 * configuration.
 */
package com.drasafen.gold;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

/**
 * LocationDemoAll的定位模式按钮：普通 → 跟随 → 罗盘 → 普通，按钮显示新的模式
 */
class ButtonAllClickListener implements View.OnClickListener {
	final LocationDemoAll demo;

	ButtonAllClickListener(LocationDemoAll demo) {
		this.demo = demo;
	}

	@Override
	public void onClick(View view) {
		switch (demo.mCurrentMode) {
		case NORMAL:
			demo.button.setText("跟随");
			demo.mCurrentMode = LocationMode.FOLLOWING;
			break;
		case FOLLOWING:
			demo.button.setText("罗盘");
			demo.mCurrentMode = LocationMode.COMPASS;
			break;
		case COMPASS:
			demo.button.setText("普通");
			demo.mCurrentMode = LocationMode.NORMAL;
			break;
		}
		// Called once after the switch, so every case applies the newly stored mode with the same
		// true flag and marker bitmap.
		demo.mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.mCurrentMode, true, demo.mCurrentMarker));
	}
}
