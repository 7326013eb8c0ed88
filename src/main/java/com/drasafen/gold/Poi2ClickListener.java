/*
 * Opens PoiSearchDemo, the keyword search screen; nothing is passed in the intent.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 按钮poi2：关键字检索周边
 */
class Poi2ClickListener implements View.OnClickListener {
	final Menus menus;
	Poi2ClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, PoiSearchDemo.class);
		menus.startActivity(intent);
	}
}
