/*
 * Outdoor POI map. A LocationClient reporting about once a second drives the map's my-location
 * layer through HuwaiLocationListener. A layout button searches for outdoor POIs within 5 km of
 * the shared AppConfig.currentLocation. Successful results replace the map content with a
 * HuwaiPoiOverlay fitted to the view, and detail results appear as a toast of name and address.
 * onDestroy stops location, turns off the location layer, destroys the search and then the map.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 户外地图：地图显示我的位置和周围的户外POI，点击POI查看详情
 */
public class LocationPoiHuwai extends Activity implements OnGetPoiSearchResultListener {

	LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	PoiSearch poiSearch;
	boolean firstLocation = true; // 第一次定位

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poihuwai);
		// 地图初始化，开启定位图层
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// The location layer is enabled before the client starts, so the first fix has a layer to
		// draw on.
		baiduMap.setMyLocationEnabled(true);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new HuwaiLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms scan span makes the client report repeatedly, about once a second, for as long
		// as it runs.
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
	 * 户外按钮（布局中的onClick）：在当前坐标5公里内搜索户外POI
	 */
	public void searchButtonProcess(View v) {
		// currentLocation must hold two comma-separated numbers, or parsing throws.
		String[] items = AppConfig.currentLocation.split(",");
		// For example, "39.9,116.4" becomes LatLng(39.9, 116.4), with latitude first.
		LatLng ll = new LatLng(Double.parseDouble(items[0]), Double.parseDouble(items[1]));
		// The keyword is fixed and the radius is 5000 metres. The answer arrives later in
		// onGetPoiResult.
		poiSearch.searchNearby((new PoiNearbySearchOption())
				.keyword("户外").location(ll).radius(5000));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Any error code other than NO_ERROR, including a search with no hits, ends in the toast
		// and leaves the map unchanged.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		PoiOverlay overlay = new HuwaiPoiOverlay(this, baiduMap);
		// The overlay becomes the map's marker listener, so taps on its POI markers are handled by
		// HuwaiPoiOverlay.
		baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(result);
		overlay.addToMap();
		// zoomToSpan runs after addToMap so the camera fits the markers just added.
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
