/*
 * Opens LocationDemoAll for the current category, passing categoryId as "mid" and the zoom level
 * as the string "14" under "jb".
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 按钮poi1：本分类的信息全部显示在地图上
 */
class Poi1ClickListener implements View.OnClickListener {
	final Menus menus;
	Poi1ClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, LocationDemoAll.class);
		intent.putExtra("mid", menus.categoryId);
		// 分类地图的缩放等级
		intent.putExtra("jb", "14");
		menus.startActivity(intent);
	}
}
