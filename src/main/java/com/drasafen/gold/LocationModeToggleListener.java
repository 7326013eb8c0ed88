/*
 * Cycles the LocationPoiSearch map's my-location mode on each click, from NORMAL to FOLLOWING to
 * COMPASS and back to NORMAL. On each step it sets the button text for the new mode and applies a
 * new configuration.
 */
package com.drasafen.gold;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

class LocationModeToggleListener implements View.OnClickListener {
	final LocationPoiSearch search;
	LocationModeToggleListener(LocationPoiSearch search){
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		// Each case stores the new mode before building the configuration, because
		// MyLocationConfiguration is built from search.locationMode; the true flag and
		// locationMarker are passed unchanged.
		switch (search.locationMode) {
		case NORMAL:
			search.modeButton.setText("跟随");
			search.locationMode = LocationMode.FOLLOWING;
			search.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(search.locationMode, true,
				search.locationMarker));
			break;
		case COMPASS:
			search.modeButton.setText("普通");
			search.locationMode = LocationMode.NORMAL;
			search.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(search.locationMode, true,
				search.locationMarker));
			break;
		case FOLLOWING:
			search.modeButton.setText("罗盘");
			search.locationMode = LocationMode.COMPASS;
			search.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(search.locationMode, true,
				search.locationMarker));
			break;
		// Any other mode value leaves the text and the map unchanged.
		default:
			break;
		}
	}
}
