package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu search SDK's SuggestionSearch: names of the stand-in places in the city
 * that hold the typed text, posted to the listener on the main looper.
 */
public class SuggestionSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final SuggestionResult result = new SuggestionResult();
		for (Places p : Places.all()) {
			if (p.table == 0 && p.inCity(option.city) && p.name.contains(option.keyword)) {
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = p.name;
				result.suggestions.add(info);
			}
		}
		if (result.suggestions.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
