/*
 * Keyword POI search around the user. A LocationClient reporting about once a second feeds the
 * map's my-location layer through SearchLocationListener. A mode button is handed to
 * LocationModeToggleListener, and a close view to SearchFinishListener. The search button reads
 * the typed keyword and searches 5 km around the shared AppConfig.currentLocation. Successful
 * results replace the map content with a SearchPoiOverlay fitted to the view, and detail results
 * show as a toast. onDestroy shuts down location, the layer, the search and the map in that order.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 周边搜索：地图显示我的位置，在我周围按关键字搜索POI，点击POI查看详情
 */
public class LocationPoiSearch extends Activity implements OnGetPoiSearchResultListener {

	LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	PoiSearch poiSearch;
	boolean firstLocation = true; // 第一次定位
	Button modeButton;
	// 定位图层显示方式
	LocationMode locationMode;
	BitmapDescriptor locationMarker;
	private EditText keyWorldsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poinearby);
		keyWorldsView = (EditText) findViewById(R.id.searchkey);
		modeButton = (Button) findViewById(R.id.button1);
		// The starting mode and the "普通" label are set together, so the first toggle press starts
		// from a matching state.
		locationMode = LocationMode.NORMAL;
		modeButton.setText("普通");
		// LocationModeToggleListener receives this activity and so can reach locationMode,
		// modeButton and baiduMap.
		modeButton.setOnClickListener(new LocationModeToggleListener(this));
		findViewById(R.id.close).setOnClickListener(new SearchFinishListener(this));
		// 地图初始化，开启定位图层
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new SearchLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// 1000 ms makes the client deliver a fix roughly every second until stop is called.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位，关闭定位图层
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		poiSearch.destroy();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * 搜索按钮（布局中的onClick）：在当前坐标5公里内搜索关键字
	 */
	public void searchButtonProcess(View v) {
		// currentLocation must hold two comma-separated numbers, or parsing throws.
		String[] items = AppConfig.currentLocation.split(",");
		// For example, "31.2,121.5" becomes LatLng(31.2, 121.5), latitude first.
		LatLng ll = new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1]));
		// The typed text is passed as it stands, with a fixed 5000 metre radius. The answer comes
		// back in onGetPoiResult.
		poiSearch.searchNearby((new PoiNearbySearchOption())
				.keyword(keyWorldsView.getText().toString()).location(ll).radius(5000));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Every non-NO_ERROR code, including an empty result, shows the toast and keeps the
		// current map.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		PoiOverlay overlay = new SearchPoiOverlay(this, baiduMap);
		// Registering the overlay as the marker listener routes taps on its POI markers to
		// SearchPoiOverlay.
		baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(result);
		overlay.addToMap();
		// Called after addToMap so the view fits the markers that were just added.
		overlay.zoomToSpan();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
