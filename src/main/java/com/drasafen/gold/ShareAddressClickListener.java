/*
 * A popup-menu item that closes the popup and shares the row at index with type 1. It passes the
 * address before the title, the reverse of ShareInfoClickListener.
 */
package com.drasafen.gold;

import android.view.View;

import java.util.Map;

/**
 * 浮动菜单：把该条信息的地址（和标题、图片链接）分享到微信朋友圈
 */
class ShareAddressClickListener implements View.OnClickListener {
	final Menus menus;
	final int index;
	ShareAddressClickListener(Menus menus, int index){
		this.menus = menus;
		this.index = index;
	}
	public void onClick(View v) {
		menus.popupWindow.dismiss();
		Map row = (Map) menus.items.get(index);
		String url = "http://" + AppConfig.serverHost + "/infopic/" + row.get("listimei") + "/" + row.get("listpicpath").toString().split(";")[0];
		menus.sendShareMessage(1, url, (String) row.get("infoaddr"), (String) row.get("infoname"));
	}
}
