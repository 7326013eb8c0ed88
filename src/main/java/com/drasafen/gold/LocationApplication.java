/*
 * Process-wide setup that creates one location client with a LocationReceiver listener, fetches
 * the vibrator service and initializes the map SDK. Activities may assign addrTextView and
 * locationTextView. setAddr and setlocation write into these views only when they are set, and
 * print any exception instead of throwing it.
 */
package com.drasafen.gold;

import android.app.Application;
import android.app.Service;
import android.os.Vibrator;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

public class LocationApplication extends Application {

	/**
	 * @Fields mLocationClient : 定位SDK的核心类
	 */
	public LocationClient mLocationClient;
	/**
	 * @Fields myListener : 定位监听函数
	 */
	public LocationReceiver myListener;
	/**
	 * @Fields mVibrator : 振动
	 */
	public Vibrator mVibrator;
	/**
	 * @Fields addrTextView : 地址栏
	 */
	public TextView addrTextView;
	/**
	 * @Fields locationTextView : 地点栏
	 */
	public TextView locationTextView;

	
	public void setAddr(String text)
	{
		try {
			if (addrTextView != null) {
				addrTextView.setText(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setlocation(String text)
	{
		try {
			if (locationTextView != null) {
				// The location text is shown after a fixed label prefix.
				locationTextView.setText("您的地点："+text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: onCreate
	 * @Description: Application创建时初始化服务
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		// The listener is handed this application instance.
		myListener = new LocationReceiver(this);
		mLocationClient.registerLocationListener(myListener);
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Service.VIBRATOR_SERVICE);
		// Runs at process start, before any activity creates a map view.
		SDKInitializer.initialize(this);	//baidu地图初始化
	}

}
