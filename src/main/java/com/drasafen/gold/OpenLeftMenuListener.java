/*
 * Opens the menuleft activity; Menus is not finished, so Back returns to it.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 打开左侧菜单
 */
class OpenLeftMenuListener implements View.OnClickListener {
	final Menus menus;
	OpenLeftMenuListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, menuleft.class);
		menus.startActivity(intent);
	}
}
