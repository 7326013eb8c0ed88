/*
 * Click handler for LocationDemo's mode button. It reads and writes the activity's mCurrentMode,
 * button and mBaiduMap directly, so the mode shown on the map and the button label always change
 * together. If mCurrentMode is null the enum switch throws NullPointerException, so LocationDemo
 * must set it before any click.
 */
package com.drasafen.gold;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

	/**
	 * Cycles the location mode NORMAL → FOLLOWING → COMPASS → NORMAL. The button is labelled with
	 * the new mode.
	 */
	class LocationDemoModeToggleListener implements View.OnClickListener {
		final LocationDemo demo;

		LocationDemoModeToggleListener(LocationDemo demo) {
			this.demo = demo;
		}

		@Override
		public void onClick(View view) {
			// Each case sets the label, stores the next mode and applies a new configuration with
			// the same flag and marker bitmap.
			switch (demo.mCurrentMode) {
            case NORMAL:                    
                // For example, from NORMAL the label becomes the FOLLOWING text and the map
                // switches to following the user.
                demo.button.setText("跟随");
                demo.mCurrentMode = LocationMode.FOLLOWING;
                demo.mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.mCurrentMode, true, demo.mCurrentMarker)); 
                break;
            case FOLLOWING:
                demo.button.setText("罗盘");
                demo.mCurrentMode = LocationMode.COMPASS;
                demo.mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.mCurrentMode, true, demo.mCurrentMarker));
                break;
            case COMPASS:
                demo.button.setText("普通");
                demo.mCurrentMode = LocationMode.NORMAL;
                demo.mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.mCurrentMode, true, demo.mCurrentMarker));
                break;
        }
		}
	}
