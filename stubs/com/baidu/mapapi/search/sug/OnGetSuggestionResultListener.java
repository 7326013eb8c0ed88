package com.baidu.mapapi.search.sug;

/**
 * Stands in for the Baidu search SDK's OnGetSuggestionResultListener.
 */
public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
