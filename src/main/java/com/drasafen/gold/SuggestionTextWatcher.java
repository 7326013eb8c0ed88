/*
 * Asks demo.suggestionSearch for suggestions on every text change, using the new text as keyword
 * and demo.cityInfo[1] as the city; the answer arrives later through that search object.
 */
package com.drasafen.gold;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SuggestionTextWatcher implements TextWatcher {
	final PoiSearchDemo demo;

	SuggestionTextWatcher(PoiSearchDemo demo) {
		this.demo = demo;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// Empty text sends no request.
		if (charsequence.length() <= 0) {
			return;
		}
		/**
		 * 使用建议搜索服务获取建议列表
		 */
		String city = demo.cityInfo[1];
		// AppConfig.currentLocation must hold two comma-separated numbers, for example
		// "118.1,24.4" gives 118.1 and 24.4; without a comma items[1] throws
		// ArrayIndexOutOfBoundsException, and text that is not a number throws
		// NumberFormatException, stopping the request.
		final String[] items = AppConfig.currentLocation.split(",");
		LatLng ll = new LatLng(Double.parseDouble(items[0]),
				Double.parseDouble(items[1]));
		demo.suggestionSearch
				.requestSuggestion((new SuggestionSearchOption())
						.keyword(charsequence.toString()).city(city));
	}
}
