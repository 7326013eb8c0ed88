package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the Baidu location SDK's LocationClient. No positioning device or Baidu server:
 * a fix is Android's last known location (network, else GPS) with the Geocoder's address for it,
 * posted to the listeners on the main looper after start() and then every scan span.
 */
public final class LocationClient {
	private final Context context;
	/** Answers the address of a fix (the host sets its answer). */
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.geocoder = new Geocoder(this.context, Locale.CHINA);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(tick);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(tick);
	}

	private void deliver() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (last == null) {
			last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		// With no last known fix nothing is delivered, whereas the Baidu SDK still calls the
		// listeners with an error type.
		if (last == null) {
			return;
		}
		BDLocation location = new BDLocation();
		// The type is network even for a GPS fix, which the Baidu SDK marks TypeGpsLocation.
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = last.getLatitude();
		location.longitude = last.getLongitude();
		location.radius = last.getAccuracy();
		try {
			List<Address> found = geocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				location.province = a.getAdminArea();
				location.city = a.getLocality();
				location.district = a.getSubLocality();
				location.street = a.getThoroughfare();
				location.addrStr = a.getAddressLine(0);
			}
		} catch (IOException e) {
			// no address for this fix
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
