/*
 * A popup-menu item that closes the popup and shares the row at index with type 0, the title and
 * the address.
 */
package com.drasafen.gold;

import android.view.View;

import java.util.Map;

/**
 * 浮动菜单：把该条信息（标题、地址和图片链接）分享给微信好友
 */
class ShareInfoClickListener implements View.OnClickListener {
	final Menus menus;
	final int index;
	ShareInfoClickListener(Menus menus, int index){
		this.menus = menus;
		this.index = index;
	}
	public void onClick(View v) {
		menus.popupWindow.dismiss();
		Map row = (Map) menus.items.get(index);
		// 链接为该条信息的第一幅图
		String url = "http://" + AppConfig.serverHost + "/infopic/" + row.get("listimei") + "/" + row.get("listpicpath").toString().split(";")[0];
		// The title goes first and the address second, the reverse of the order
		// ShareAddressClickListener uses.
		menus.sendShareMessage(0, url, (String) row.get("infoname"), (String) row.get("infoaddr"));
	}
}
