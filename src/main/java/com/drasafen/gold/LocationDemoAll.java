/*
 * Map screen that marks every stored place matching the current region filter. loadMarkers splits
 * AppConfig.nowGpsArray into province, city, district and street parts. It then asks
 * InfoDao.queryGpsTitles for records joined by "#1#", each shaped "lat,lng#2#title", and adds one
 * titled, draggable marker per record. onCreate reads "mid" and the integer zoom "jb" from the
 * intent, so a non-integer "jb" throws. It then sets the zoom, starts location fixes once a second
 * into LocationDemoAllListener, loads the markers and wires the drag and click listeners. The back
 * key reopens Menus with "mid".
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
import com.store.sqlite.InfoDao;

public class LocationDemoAll extends Activity {

	/**
	 * @Fields mLocClient : 定位服务函数
	 */
	LocationClient mLocClient;
	public LocationDemoAllListener myListener = new LocationDemoAllListener(this);// 定位监听器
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
    private Marker marker;
    private String mid;
    private String[] gps;
    private String[] fields;

    
    /**
	* @Title: loadMarkers
	* @Description: 在地图中添加查询到的GPS并标记
	* @return: void
	 */
	public void loadMarkers()
	{
		System.out.println("gps1");
		//获取到数据库中查询到的GPS信息
		InfoDao idao = new InfoDao(this);
		//查询条件
		String[] region = AppConfig.nowGpsArray.split(",");
		// AppConfig.nowGpsArray must split into at least four comma-separated parts, and the filters
		// must be non-null. Each part is blanked when its filter is empty: selectCity "" turns
		// "a,b,c,d" into a, "", c, d.
		if(AppConfig.selectStreet.equals("")){
			region[3] = "";
		}
		if(AppConfig.selectDistrict.equals("")){
			region[2] = "";
		}
		if(AppConfig.selectCity.equals("")){
			region[1] = "";
		}
		if(AppConfig.selectProvince.equals("")){
			region[0] = "";
		}
		System.out.println("gps0"+region[0]+","+region[1]+","+region[2]+","+region[3]+","+mid);
		//查询gps信息
		String gpsData = idao.queryGpsTitles(region[0],region[1],region[2],region[3],mid);
		System.out.println("gps2"+gpsData);
		// An empty result adds no markers, but the drag listener below is still set.
		if(!gpsData.equals(""))	//如果gpsData不为空遍历
		{
			// For example, "31.2,121.4#2#Shop#1#30.5,114.3#2#Depot" splits into two records.
			String[] records = gpsData.split("#1#");	//每条地点信息分割
			for(int i=0;i<records.length;i++)
			{
				// A leading "#1#" yields an empty first piece, which is skipped; split already
				// drops trailing empty pieces.
				if(records[i].equals("")) continue;
				// Each record needs "#2#" followed by a title, otherwise fields[1] throws an index
				// error.
				fields = records[i].split("#2#");	//分割地点信息中的gps和标题
				gps = fields[0].split(",");	//获取gps
				System.out.println(records[i]);
		        // The first part is latitude and the second is longitude, as LatLng expects.
		        // "30.5,114.3" becomes LatLng(30.5, 114.3).
		        LatLng point = new LatLng(Double.valueOf(gps[0]),Double.valueOf(gps[1]));	//将gps转为地图坐标
		        //MarkerOptions显示gps
		        MarkerOptions markerOptions = new MarkerOptions().position(
		        		point).icon(iconTa).zIndex(9).draggable(true); 
		        // The title is stored on the marker itself, so the click listener can get it from
		        // whichever marker was tapped.
		        markerOptions.title(fields[1]);//获取标题
			    // marker, gps and fields keep only the last record's values.
			    marker = (Marker) (mBaiduMap.addOverlay(markerOptions));
			}
		}
	    // Set once after the loop; it covers all markers on this map.
	    mBaiduMap.setOnMarkerDragListener(new MarkerAllDragListener(LocationDemoAll.this));
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		Intent it = getIntent();
		mid = it.getStringExtra("mid");
        // The menu view uses its own listener, which receives this activity.
        findViewById(R.id.openleftmenu).setOnClickListener(new OpenMenuAllClickListener(this));	//	设置点击事件
        button = (Button) findViewById(R.id.button1);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		button.setText("普通");
		ButtonAllClickListener btnClickListener = new ButtonAllClickListener(this);	//监听button点击
        button.setOnClickListener(btnClickListener);
		
        //设置缩放等级
    	zoom = Integer.valueOf(it.getStringExtra("jb"));
    	System.out.println("jb"+zoom);
        
        // 地图初始化
 		mMapView = (MapView) findViewById(R.id.bmapView);
 		mBaiduMap = mMapView.getMap();
 		// 开启定位图层
 		mBaiduMap.setMyLocationEnabled(true);
 				
 		//设置地图缩放比例
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));

 		// 定位初始化
 		mLocClient = new LocationClient(this);
 		// The listener was created with this activity when the field was initialized, before
 		// onCreate ran.
 		mLocClient.registerLocationListener(myListener);
 		LocationClientOption option = new LocationClientOption();
 		option.setOpenGps(true);// 打开gps
 		option.setCoorType("bd09ll"); // 设置坐标类型
 		// Requests a fix every 1000 ms in bd09ll coordinates.
 		option.setScanSpan(1000);
 		mLocClient.setLocOption(option);
 		// Started after setLocOption so the options are in force.
 		mLocClient.start();
 		
 		//添加查询到的GPS标记
 		loadMarkers();
   		//设置标记点击监听
   		mBaiduMap.setOnMarkerClickListener(new MarkerAllClickListener(LocationDemoAll.this));
       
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
