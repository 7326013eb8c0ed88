/*
 * Opens CloudSearchActivity for cloud search; nothing is passed in the intent.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 按钮poi4：云检索
 */
class Poi4ClickListener implements View.OnClickListener {
	final Menus menus;
	Poi4ClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, CloudSearchActivity.class);
		menus.startActivity(intent);
	}
}
