/*
 * Fills the four region labels of Menus from AppConfig.nowGpsArray and marks the levels already
 * chosen. Each non-empty AppConfig selection gives its label the selectcity background and shows
 * the next lower label. Choosing a province reveals the city label, choosing a city reveals the
 * district, and so on.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 行政区域控件：显示当前定位的省、市、区、街道，已选定的换背景并显示下一级
 */
class SelectCityBackgroundHandler extends Handler {
	final Menus menus;
	SelectCityBackgroundHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		// nowGpsArray must split into at least four parts, for example "P,C,D,S" for province,
		// city, district and street.
		String[] splitGps = AppConfig.nowGpsArray.split(",");
		menus.provinceText.setText(splitGps[0]);
		menus.cityText.setText(splitGps[1]);
		menus.districtText.setText(splitGps[2]);
		menus.streetText.setText(splitGps[3]);
		// Labels are only made visible here and never hidden.
		if (!AppConfig.selectProvince.equals("")) {
			menus.provinceText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
			menus.cityText.setVisibility(View.VISIBLE);
		}
		if (!AppConfig.selectCity.equals("")) {
			menus.cityText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
			menus.districtText.setVisibility(View.VISIBLE);
		}
		if (!AppConfig.selectDistrict.equals("")) {
			menus.districtText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
			menus.streetText.setVisibility(View.VISIBLE);
		}
		// The street is the lowest level, so choosing it changes only its background.
		if (!AppConfig.selectStreet.equals("")) {
			menus.streetText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
		}
	}
}
