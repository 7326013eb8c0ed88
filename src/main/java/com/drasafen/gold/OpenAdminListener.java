/*
 * Handles a click by starting the web activity from the Menus activity, with the server's root
 * page as the "url" extra.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 打开服务器的首页
 */
class OpenAdminListener implements View.OnClickListener {
	final Menus menus;
	OpenAdminListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		Intent intent = new Intent(menus, web.class);
		intent.putExtra("url", "http://" + AppConfig.serverHost + "/");
		menus.startActivity(intent);
	}
}
