/*
 * Sets Menus' cityTaskLayout to GONE, which also frees its space; MenuGestureTipListener shows it
 * again.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 关闭城市选择说明
 */
class MenuHideViewListener implements View.OnClickListener {
	final Menus menus;
	MenuHideViewListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.cityTaskLayout.setVisibility(View.GONE);
	}
}
