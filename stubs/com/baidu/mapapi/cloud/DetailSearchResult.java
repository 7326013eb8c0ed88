package com.baidu.mapapi.cloud;

/**
 * Stands in for the Baidu cloud search SDK's DetailSearchResult.
 */
public class DetailSearchResult {
	public CloudPoiInfo poiInfo;
}
