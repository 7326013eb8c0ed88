/*
 * Dismisses the popupWindow held by Menus whenever the attached view is clicked.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 关闭浮动菜单
 */
class DismissClickListener implements View.OnClickListener {
	final Menus menus;
	DismissClickListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.popupWindow.dismiss();
	}
}
