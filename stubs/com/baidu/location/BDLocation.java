package com.baidu.location;

import java.util.List;

/**
 * Stands in for the Baidu location SDK's BDLocation: one fix as the stand-in LocationClient builds it.
 */
public final class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	int locType;
	double latitude;
	double longitude;
	float radius;
	String province;
	String city;
	String district;
	String street;
	String addrStr;
	String locationDescribe;
	List<Poi> poiList;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getLocationDescribe() {
		return locationDescribe;
	}

	/**
	 * LocationClient never sets this field, so it stays null for its fixes, while the Baidu SDK
	 * fills it when POIs are requested.
	 */
	public List<Poi> getPoiList() {
		return poiList;
	}
}
