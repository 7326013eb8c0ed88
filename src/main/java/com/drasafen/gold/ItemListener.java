/*
 * Per-row icon listener. On click it reads the icon's screen x and y and passes them, with the row
 * position, to Menus.showPopup.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 单项listItem的动作侦听器：在所点图标处弹出浮动菜单
 */
class ItemListener implements View.OnClickListener {
	final Menus menus;
	final int position;
	ItemListener(Menus menus, int position){
		this.menus = menus;
		this.position = position;
	}
	public void onClick(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		menus.showPopup(v, location[0], location[1], position);
	}
}
