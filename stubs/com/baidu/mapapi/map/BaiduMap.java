package com.baidu.mapapi.map;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu map SDK's BaiduMap. Keeps the map's state; each marker is a clickable
 * child view of the MapView (showing its title) whose click goes to the marker click listener.
 */
public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	private final MapView mapView;
	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	private MapStatus mapStatus = new MapStatus(null, 12);
	private InfoWindow infoWindow;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Marker addOverlay(MarkerOptions options) {
		final Marker marker = new Marker(options);
		TextView view = new TextView(mapView.getContext());
		view.setText(options.title);
		if (options.icon != null) {
			view.setBackgroundResource(options.icon.resId);
		}
		view.setTag(marker);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		marker.view = view;
		markers.add(marker);
		mapView.addView(view);
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		for (Marker marker : markers) {
			mapView.removeView(marker.view);
		}
		markers.clear();
		hideInfoWindow();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Stored but never called, since markers here can't be dragged, unlike in the Baidu SDK.
	 */
	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	/**
	 * The my-location setters only store their values, and nothing draws that layer, unlike in the
	 * Baidu SDK.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	/**
	 * Applies the update at once, without the Baidu SDK's animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		mapView.addView(window.view);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}
}
