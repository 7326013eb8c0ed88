/*
 * Runs a keyword POI search on a map, limited to the city the user is in. Typed text feeds
 * SuggestionSearch through SuggestionTextWatcher, and each suggestion result becomes the input
 * box's drop-down list. The search button runs a city search, and a successful result is drawn as
 * a PoiClickOverlay on the cleared map. The map view is driven by the activity's pause, resume and
 * destroy callbacks, and both search objects are destroyed when the activity is.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

/**
 * POI关键字搜索：在当前城市按关键字搜索，输入时给出建议，点击POI查看详情
 */
public class PoiSearchDemo extends Activity implements OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	/**
	 * Created in onCreate with this activity as listener; results come back through onGetPoiResult
	 * and onGetPoiDetailResult.
	 */
	PoiSearch poiSearch;
	SuggestionSearch suggestionSearch;
	// 当前位置 "省,市,区,街道"，cityInfo[1]为搜索的城市
	String[] cityInfo;
	MapView mapView;
	BaiduMap baiduMap;
	private AutoCompleteTextView keyWorldsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		// searchButtonProcess reads cityInfo[1], so nowGpsArray must already hold at least two
		// comma-separated parts; "P,C,D,S" searches city "C".
		cityInfo = AppConfig.nowGpsArray.split(",");
		// 初始化搜索模块，注册搜索事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.searchkey);
		// 当输入关键字变化时，动态更新建议列表
		keyWorldsView.addTextChangedListener(new SuggestionTextWatcher(this));
		mapView = (MapView) findViewById(R.id.bmapView);
		// baiduMap is the map the overlays are drawn on and is cleared before each new result.
		baiduMap = mapView.getMap();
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
		poiSearch.destroy();
		suggestionSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 搜索按钮（布局中的onClick）：在当前城市搜索输入的关键字
	 */
	public void searchButtonProcess(View v) {
		// The keyword is read from the box when the button is clicked; the answer arrives later in
		// onGetPoiResult.
		poiSearch.searchInCity((new PoiCitySearchOption()).city(cityInfo[1])
				.keyword(keyWorldsView.getText().toString()));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Any error, including no result, only shows a toast and leaves the previous markers on
		// the map.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		PoiOverlay overlay = new PoiClickOverlay(this, baiduMap);
		// Marker taps on the map go to the new overlay, replacing any earlier listener.
		baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(result);
		overlay.addToMap();
		// Fits the camera to all markers of this result.
		overlay.zoomToSpan();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error gives the short "not found" toast; otherwise the toast shows the POI's name
		// and address.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		List<String> suggest = new ArrayList<String>();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			// Only each suggestion's key is kept, and those strings are what the drop-down shows.
			suggest.add(info.key);
		}
		// 每次换上新的建议列表
		ArrayAdapter<String> sugAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, suggest);
		// A new adapter replaces the old one on every result, so old suggestions never mix with
		// new ones.
		keyWorldsView.setAdapter(sugAdapter);
		sugAdapter.notifyDataSetChanged();
	}
}
