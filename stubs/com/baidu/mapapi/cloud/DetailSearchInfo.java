package com.baidu.mapapi.cloud;

/**
 * Stands in for the Baidu cloud search SDK's DetailSearchInfo.
 */
public class DetailSearchInfo {
	public String ak;
	public int geoTableId;
	public int uid;
}
