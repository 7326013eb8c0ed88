/*
 * On any message, rebuilds the Menus info list. It replaces menus.items with a fresh loadInfoList
 * result, installs a new MenuListAdapter and attaches a MenuItemClickListener, which reads the
 * rows back through this handler.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class MenusListRefreshHandler extends Handler {
	final Menus menus;
	MenusListRefreshHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {

		if (menus.items != null) {
			menus.items.clear();
		}
		menus.items = menus.loadInfoList();
		MenuListAdapter adapter = new MenuListAdapter(menus, menus);
		menus.infoListView.setAdapter(adapter);
		menus.infoListView.setOnItemClickListener(new MenuItemClickListener(this));
	}
}
