package com.baidu.mapapi.cloud;

/**
 * Stands in for the Baidu cloud search SDK's CloudPoiInfo: one record of a geotable.
 */
public class CloudPoiInfo {
	public String title;
	public String address;
	public double latitude;
	public double longitude;
	public int distance;
}
