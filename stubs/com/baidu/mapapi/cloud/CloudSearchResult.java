package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu cloud search SDK's CloudSearchResult.
 */
public class CloudSearchResult {
	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
