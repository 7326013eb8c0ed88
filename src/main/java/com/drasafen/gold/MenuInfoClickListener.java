/*
 * Popup "map" action. It closes Menus' popup, reads the row at index from Menus.items and starts
 * LocationDemo with the row's GPS text, its id, the current menuId and a zoom level, all as string
 * extras.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * 浮动菜单“地图”：在地图上显示该条信息
 */
class MenuInfoClickListener implements View.OnClickListener {
	final Menus menus;
	final int index;
	MenuInfoClickListener(Menus menus, int index){
		this.menus = menus;
		this.index = index;
	}
	public void onClick(View v) {
		menus.popupWindow.dismiss();
		Map row = (Map) menus.items.get(index);
		Intent intent = new Intent(menus, LocationDemo.class);
		// infogpsxy is converted with toString, so a row without it throws NullPointerException. A
		// missing infoid instead becomes "null" through String.valueOf.
		intent.putExtra("gps", row.get("infogpsxy").toString());
		intent.putExtra("id", String.valueOf(row.get("infoid")));
		intent.putExtra("mid", menus.menuId);
		// 单条信息的地图缩放等级
		intent.putExtra("jb", "17");
		menus.startActivity(intent);
	}
}
