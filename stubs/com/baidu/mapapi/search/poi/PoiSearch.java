package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu search SDK's PoiSearch: answers from the stand-in place data (keyword in
 * name or tags; in the city, or within the radius, nearest first); results are posted to the
 * listener on the main looper.
 */
public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Matches come from the local place list, with no network call and no paging, and the method
	 * always returns true; the SDK sends an online request instead, and its boolean tells whether
	 * that request was sent.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		for (Places p : Places.all()) {
			if (p.table == 0 && p.inCity(option.city) && p.matches(option.keyword)) {
				result.pois.add(info(p));
			}
		}
		post(result);
		return true;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng at = option.location;
		List<Places> found = new ArrayList<Places>();
		for (Places p : Places.all()) {
			if (p.table == 0 && p.matches(option.keyword)
					&& p.distanceTo(at.latitude, at.longitude) <= option.radius) {
				found.add(p);
			}
		}
		found.sort(Comparator.comparingDouble(p -> p.distanceTo(at.latitude, at.longitude)));
		PoiResult result = new PoiResult();
		for (Places p : found) {
			result.pois.add(info(p));
		}
		post(result);
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		final PoiDetailResult result = new PoiDetailResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		for (Places p : Places.all()) {
			if (p.uid.equals(option.uid)) {
				result.error = SearchResult.ERRORNO.NO_ERROR;
				result.name = p.name;
				result.address = p.address;
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private void post(final PoiResult result) {
		if (result.pois.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	private static PoiInfo info(Places p) {
		PoiInfo info = new PoiInfo();
		info.uid = p.uid;
		info.name = p.name;
		info.location = new LatLng(p.lat, p.lng);
		return info;
	}
}
