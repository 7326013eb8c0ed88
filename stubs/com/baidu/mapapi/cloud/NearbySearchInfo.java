package com.baidu.mapapi.cloud;

/**
 * Stands in for the Baidu cloud search SDK's NearbySearchInfo; location is "lng,lat", radius in metres.
 */
public class NearbySearchInfo {
	public String ak;
	public int geoTableId;
	public int radius;
	public String location;
}
