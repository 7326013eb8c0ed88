/*
 * Opens LocationPoiSearch, which searches around the user; nothing is passed in the intent.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 按钮poi3：地图上检索我的周边
 */
class Poi3ClickListener implements View.OnClickListener {
	final Menus menus;
	Poi3ClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, LocationPoiSearch.class);
		menus.startActivity(intent);
	}
}
