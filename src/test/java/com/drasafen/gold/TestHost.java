/*
 * Shared setup for the tests and the start driver: it starts a ShareServer and points
 * AppConfig.serverHost at it, polls background work through waitFor, and feeds the device id, last
 * known position and geocoder answer that the app reads through Android services and its
 * LocationClient.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;

import com.baidu.location.LocationClient;

import server.ShareServer;

/**
 * The host's part for tests and the start driver: the server stand-in on loopback, this device's
 * id, and the position and address that the device reports.
 */
public final class TestHost {

	private TestHost() {
	}

	/** The data folder of the server stand-in that startServer started last. */
	public static File dataDir;

	/** Starts the server stand-in on a free port over a new data folder and points the app at it. */
	public static ShareServer startServer() throws Exception {
		// Each call makes a new temporary folder and overwrites dataDir and serverHost, so the app
		// only talks to the server started last; the port is read back from the server because 0
		// asked for none in particular.
		dataDir = Files.createTempDirectory("gold-server").toFile();
		ShareServer server = ShareServer.start(0, dataDir);
		AppConfig.serverHost = "127.0.0.1:" + server.port();
		return server;
	}

	/** Lets the app's threads and the main looper run until done holds (5 s at most). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// 200 rounds of 25 ms sleep each; after the last round done is checked once more and false
		// fails the test by assertion.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	public static void setDeviceId(String imei) {
		Context context = RuntimeEnvironment.getApplication();
		// Passing null leaves the device without an id.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	/** The device's last known network position and the geocoder's address for it. */
	public static void setLocation(double lat, double lng, String province, String city,
			String district, String street) {
		Context context = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// The fix is stamped with the current time so it is as fresh as a new reading.
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(province);
		address.setLocality(city);
		address.setSubLocality(district);
		address.setThoroughfare(street);
		address.setAddressLine(0, province + city + district + street);
		address.setLatitude(lat);
		address.setLongitude(lng);
		try {
			// The location stand-in asks its own Geocoder, whose answer a run sets on its shadow.
			Field field = LocationClient.class.getDeclaredField("geocoder");
			field.setAccessible(true);
			// The application must be a LocationApplication; if LocationClient has no private
			// geocoder field the reflective read fails and is rethrown as IllegalStateException.
			LocationClient client = ((LocationApplication) context).mLocationClient;
			ShadowGeocoder geocoder = Shadow.extract(field.get(client));
			geocoder.setFromLocation(Collections.singletonList(address));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
