package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu search SDK's SuggestionResult: place names that fit typed text.
 */
public class SuggestionResult extends SearchResult {
	public static class SuggestionInfo {
		public String key;
	}

	final List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}
}
