/*
 * Map screen for cloud POI searches. It registers itself with the CloudManager singleton, and two
 * buttons start a nearby search and a detail search through their click listeners. Nearby results
 * arrive in onGetSearchResult, which replaces all overlays with one marker per POI and pans to the
 * first one. Detail results arrive in onGetDetailSearchResult as a toast of title and address. The
 * MapView is forwarded the activity's pause, resume and destroy calls.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 云检索：附近检索的结果标在地图上，详情检索的结果以提示显示
 */
public class CloudSearchActivity extends Activity implements CloudListener {

	MapView mapView;
	BaiduMap baiduMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudsearch);
		// init must run before either button searches, because both kinds of result reach this
		// activity as the listener. onDestroy pairs it with destroy.
		CloudManager.getInstance().init(this);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		findViewById(R.id.nearby_search).setOnClickListener(new NearbySearchClickListener(this));
		findViewById(R.id.detail_search).setOnClickListener(new CloudDetailSearchClickListener(this));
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
		CloudManager.getInstance().destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int error) {
		// A null result and an empty poiList both end in the same toast, and the map keeps
		// whatever it showed before.
		if (result == null || result.poiList.size() == 0) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing first means markers from an earlier search never mix with the new ones.
		baiduMap.clear();
		for (CloudPoiInfo info : result.poiList) {
			baiduMap.addOverlay(new MarkerOptions().position(
					new LatLng(info.latitude, info.longitude)).title(info.title));
		}
		// 以最近的结果为地图中心
		CloudPoiInfo first = result.poiList.get(0);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(first.latitude, first.longitude)));
	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int error) {
		if (result == null || result.poiInfo == null) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, result.poiInfo.title + ": " + result.poiInfo.address, Toast.LENGTH_SHORT).show();
	}
}
