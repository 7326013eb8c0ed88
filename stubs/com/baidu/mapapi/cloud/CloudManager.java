package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;

/**
 * Stands in for the Baidu cloud search SDK's CloudManager: the geotables are the stand-in place
 * data's rows of that table id; nearby = within the radius of the location, nearest first; detail =
 * the row with the uid. Answers are posted to the listener on the main looper.
 */
public class CloudManager {
	private static final CloudManager INSTANCE = new CloudManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CloudListener listener;

	public static CloudManager getInstance() {
		return INSTANCE;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * Neither search reads ak, while the Baidu cloud search sends it to the server, which rejects
	 * requests without a valid key.
	 */
	public boolean nearbySearch(NearbySearchInfo info) {
		String[] at = info.location.split(",");
		double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
		final CloudSearchResult result = new CloudSearchResult();
		for (Places p : Places.all()) {
			double d = p.distanceTo(lat, lng);
			if (p.table == info.geoTableId && d <= info.radius) {
				CloudPoiInfo poi = poi(p);
				poi.distance = (int) d;
				result.poiList.add(poi);
			}
		}
		result.poiList.sort((a, b) -> a.distance - b.distance);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSearchResult(result, 0);
				}
			}
		});
		return true;
	}

	public boolean detailSearch(DetailSearchInfo info) {
		final DetailSearchResult result = new DetailSearchResult();
		for (Places p : Places.all()) {
			if (p.table == info.geoTableId && p.uid.equals(String.valueOf(info.uid))) {
				result.poiInfo = poi(p);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDetailSearchResult(result, result.poiInfo == null ? 1 : 0);
				}
			}
		});
		return true;
	}

	private static CloudPoiInfo poi(Places p) {
		CloudPoiInfo poi = new CloudPoiInfo();
		poi.title = p.name;
		poi.address = p.address;
		poi.latitude = p.lat;
		poi.longitude = p.lng;
		return poi;
	}
}
