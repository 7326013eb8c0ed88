package com.baidu.mapapi.cloud;

/**
 * Stands in for the Baidu cloud search SDK's CloudListener; error 0 means found.
 */
public interface CloudListener {
	void onGetSearchResult(CloudSearchResult result, int error);

	void onGetDetailSearchResult(DetailSearchResult result, int error);
}
