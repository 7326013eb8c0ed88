/*
 * Toggles the province filter, the top of the province, city, district and street chain kept in
 * AppConfig. It then resets requestCount and areaId and reloads the list through initHandler.
 */
package com.drasafen.gold;

import android.view.View;

class ProvinceClickListener implements View.OnClickListener {

	final Menus menus;
	ProvinceClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.startupHandler.sendEmptyMessage(0);
		// Selecting stores the province label's text and reveals only the city label; each lower
		// level appears only after the level above it is chosen.
		if (AppConfig.selectProvince.equals("")) {
			AppConfig.selectProvince = menus.provinceText.getText().toString();
			menus.provinceText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
			menus.cityText.setVisibility(View.VISIBLE); 
		} else {
			// Clearing the province clears, hides and resets every lower level, so no city,
			// district or street can stay selected without a province.
			AppConfig.selectProvince = "";
			menus.provinceText.setBackgroundDrawable(menus.getResources()
				.getDrawable(R.drawable.selectcitynull));
			AppConfig.selectCity = "";
			menus.cityText.setVisibility(View.GONE); 
			menus.cityText.setBackgroundDrawable(menus.getResources()
				.getDrawable(R.drawable.selectcitynull));
			AppConfig.selectDistrict = "";
			menus.districtText.setVisibility(View.GONE); 
			menus.districtText.setBackgroundDrawable(menus.getResources()
				.getDrawable(R.drawable.selectcitynull));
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
