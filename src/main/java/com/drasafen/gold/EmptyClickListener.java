/*
 * View click listener that holds a Menus2 reference and takes no action when a click arrives.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 不做任何处理的按钮事件监听器
 */
class EmptyClickListener implements View.OnClickListener {
	final Menus2 menus;

	EmptyClickListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View v) {
	}
}
