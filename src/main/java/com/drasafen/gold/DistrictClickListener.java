/*
 * Toggles the district filter in AppConfig using the district label, then resets the request state
 * and reloads the list, in the same way as the city and province listeners.
 */
package com.drasafen.gold;

import android.view.View;

class DistrictClickListener implements View.OnClickListener {
	final Menus menus;
	DistrictClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.startupHandler.sendEmptyMessage(0);
		if (AppConfig.selectDistrict.equals("")) {
			// A district can be selected only while a city is selected; without a city the click
			// changes nothing but still triggers the reload below.
			if (!AppConfig.selectCity.equals("")) {
				AppConfig.selectDistrict = menus.districtText.getText().toString();
				menus.districtText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
				menus.streetText.setVisibility(View.VISIBLE); 
			}
		} else {
			// Clearing the district also clears, hides and resets the street level beneath it.
			AppConfig.selectDistrict = "";
			menus.districtText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcitynull));
			AppConfig.selectStreet = "";
			menus.streetText.setVisibility(View.GONE); 
			menus.streetText.setBackgroundDrawable(menus.getResources()
				.getDrawable(R.drawable.selectcitynull));
		}
		// 重置请求状态并重新加载列表
		menus.requestCount = 0;
		menus.areaId = "0";
		menus.initHandler.sendEmptyMessage(0);
	}
}
