/*
 * Toggles the street filter, the lowest level of the chain, then resets the request state and
 * reloads the list.
 */
package com.drasafen.gold;

import android.view.View;

class StreetClickListener implements View.OnClickListener {
	final Menus menus;
	StreetClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.startupHandler.sendEmptyMessage(0);
		if (AppConfig.selectStreet.equals("")) {
			// A street is selected only when both city and district are set; otherwise the click
			// just reloads. Clearing the street leaves the other levels untouched.
			if (!AppConfig.selectDistrict.equals("") && !AppConfig.selectCity.equals("")) {
				AppConfig.selectStreet = menus.streetText.getText().toString();
				menus.streetText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcity));
			}
		} else {
			AppConfig.selectStreet = "";
			menus.streetText.setBackgroundDrawable(menus.getResources().getDrawable(R.drawable.selectcitynull));
		}
		// 重置请求状态并重新加载列表
		menus.requestCount = 0;
		menus.areaId = "0";
		menus.initHandler.sendEmptyMessage(0);
	}
}
