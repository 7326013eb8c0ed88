/*
 * Map screen for a single point passed by intent. "gps" holds "latitude,longitude" and "jb" holds
 * the zoom level, alongside "mid" and "id". onCreate sets the zoom, starts location fixes once a
 * second into LocationDemoListener, and places one draggable marker at the given point. Marker
 * drags and clicks go to listeners that receive this activity. The back key reopens Menus with
 * "mid", and onDestroy stops location and turns off the location layer.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

public class LocationDemo extends Activity {

	/**
	 * @Fields mLocClient : 定位服务函数
	 */
	LocationClient mLocClient;
	public LocationDemoListener myListener = new LocationDemoListener(this);// 定位监听器
	MapView mMapView;
	BaiduMap mBaiduMap;
	// UI相关
	boolean isFirstLocate = true; // 第一次定位
	Button button;
	// 定位图层显示方式
	MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	InfoWindow mInfoWindow;
	//默认Marker图标
    BitmapDescriptor iconTa = BitmapDescriptorFactory.fromResource(R.drawable.icon_ta);
    BitmapDescriptor groundOverlayIcon = BitmapDescriptorFactory.fromResource(R.drawable.ground_overlay);
    
    private int zoom;
    private String gps;
    private String[] gpstr;
    Marker marker;
    private String mid;
    String id;

    
    /**
	* @Title: addMarker
	* @Description: 在地图中添加传入的GPS并标记
	* @return: void
	 */
	public void addMarker()
	{
        // LatLng takes latitude then longitude, so "31.2,121.4" becomes LatLng(31.2, 121.4). Fewer
        // than two parts throw an index error, and non-numeric text throws NumberFormatException.
        LatLng point = new LatLng(Double.valueOf(gpstr[0]),Double.valueOf(gpstr[1]));
        MarkerOptions markerOptions = new MarkerOptions().position(
        		point).icon(iconTa).zIndex(9).draggable(true);  
	    // addOverlay returns the Overlay base type; the cast holds because marker options were
	    // added.
	    marker = (Marker) (mBaiduMap.addOverlay(markerOptions));
	    mBaiduMap.setOnMarkerDragListener(new MarkerDragListener(LocationDemo.this));
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		Intent it = getIntent();
		mid = it.getStringExtra("mid");
		id = it.getStringExtra("id");
        findViewById(R.id.openleftmenu).setOnClickListener(new FinishLocationClickListener(this));
        button = (Button) findViewById(R.id.button1);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		button.setText("普通");
		LocationDemoModeToggleListener btnClickListener = new LocationDemoModeToggleListener(this);
        button.setOnClickListener(btnClickListener);
		
        //设置缩放等级
    	gps = it.getStringExtra("gps");
    	// "jb" must be an integer string such as "15"; a null or non-integer value throws
    	// NumberFormatException.
    	zoom = Integer.valueOf(it.getStringExtra("jb"));
    	System.out.println("jb"+zoom);
        // A missing "gps" extra makes split throw a NullPointerException.
        gpstr = gps.split(",");
        
        // 地图初始化
 		mMapView = (MapView) findViewById(R.id.bmapView);
 		// The map must exist before the location client starts, since fixes may arrive soon after
 		// start.
 		mBaiduMap = mMapView.getMap();
 		// 开启定位图层
 		mBaiduMap.setMyLocationEnabled(true);
 				
 		//设置地图缩放比例
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));

 		// 定位初始化
 		mLocClient = new LocationClient(this);
 		mLocClient.registerLocationListener(myListener);
 		LocationClientOption option = new LocationClientOption();
 		option.setOpenGps(true);// 打开gps
 		option.setCoorType("bd09ll"); // 设置坐标类型
 		// Requests a fix every 1000 ms in bd09ll coordinates.
 		option.setScanSpan(1000);
 		mLocClient.setLocOption(option);
 		// Started after setLocOption so the options are in force.
 		mLocClient.start();
 		
 		//添加传入的GPS标记
 		addMarker();
   		//设置标记点击监听
   		mBaiduMap.setOnMarkerClickListener(new MarkerClickListener(LocationDemo.this));
       
	}

	@Override
	protected void onPause() {
		// The MapView is driven by the activity's pause and resume calls.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// After onDestroy the map view is not reused, so the reference is dropped.
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 这里重写返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The repeat-count check makes a held key act only once. CLEAR_TOP returns to an
			// existing Menus and closes the screens above it.
			Intent it=new Intent(this, Menus.class);
			it.putExtra("mid", mid);
			// 如果已经存在Menus会清空其上的所有activity
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			startActivity(it);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
