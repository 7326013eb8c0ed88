/*
 * Opens the deskwork activity and finishes Menus2, so going back from deskwork does not return to
 * this screen.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到deskwork界面的事件监听器
 */
class OpenDeskworkClickListener implements View.OnClickListener {
	final Menus2 menus;

	OpenDeskworkClickListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(menus, deskwork.class);
		menus.startActivity(it);
		menus.finish();
	}
}
