/*
 * Makes Menus' cityTaskLayout visible again; MenuHideViewListener hides the same layout.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 再次显示操作说明
 */
class MenuGestureTipListener implements View.OnClickListener {
	final Menus menus;
	MenuGestureTipListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.cityTaskLayout.setVisibility(View.VISIBLE);
	}
}
