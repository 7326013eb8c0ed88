package com.baidu.mapapi.search;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper of the Baidu search stand-ins (not an SDK class): the places that PoiSearch,
 * SuggestionSearch and CloudManager answer from, read from places.txt beside this class.
 * Line: uid|geotable|name|address|city|lat|lng|tags (geotable 0 = public POI).
 */
public final class Places {
	public final String uid;
	public final int table;
	public final String name;
	public final String address;
	public final String city;
	public final double lat;
	public final double lng;
	public final String tags;

	private static List<Places> all;

	private Places(String[] f) {
		uid = f[0];
		table = Integer.parseInt(f[1]);
		name = f[2];
		address = f[3];
		city = f[4];
		lat = Double.parseDouble(f[5]);
		lng = Double.parseDouble(f[6]);
		tags = f[7];
	}

	public static synchronized List<Places> all() {
		if (all == null) {
			all = new ArrayList<Places>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					if (line.length() > 0 && !line.startsWith("#")) {
						all.add(new Places(line.split("\\|", -1)));
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return all;
	}

	/** The keyword is in the name or the tags. */
	public boolean matches(String keyword) {
		return name.contains(keyword) || tags.contains(keyword);
	}

	/** The city is this place's city, with or without the trailing 市. */
	public boolean inCity(String city) {
		return city != null && city.length() > 0 && this.city.startsWith(city);
	}

	/** Metres from this place to a point (haversine). */
	public double distanceTo(double lat, double lng) {
		double p1 = Math.toRadians(this.lat), p2 = Math.toRadians(lat);
		double dp = p2 - p1, dl = Math.toRadians(lng - this.lng);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
