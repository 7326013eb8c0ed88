/*
 * On any message, rebuilds the settings list: buildMenuList fills itemList, a new ListItemAdapter
 * is set on indexList, and this object becomes its item-click listener. Position 0 opens the
 * clear-cache dialog and every other position opens the myinfo page.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * 刷新设置列表，并处理列表项点击：第一项清理缓存，第二项查看我的快享信息
 */
class Menus2RefreshHandler extends Handler implements AdapterView.OnItemClickListener {
	final Menus2 menus;

	Menus2RefreshHandler(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void handleMessage(Message msg) {
		menus.itemList = menus.buildMenuList();
		menus.indexList.setAdapter(new ListItemAdapter(menus, menus));
		menus.indexList.setOnItemClickListener(this);
	}

	// 列表项点击事件
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			menus.showClearCacheDialog();
		} else {
			menus.startActivity(new Intent(menus, myinfo.class));
		}
	}
}
