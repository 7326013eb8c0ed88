/*
 * Switches the list to the clicked category tab. It marks only that tab as selected, derives the
 * category id from the tab's view id, updates the banner, resets the paging state and posts to
 * initHandler to reload.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 分类顶栏的点击：切换到所点分类，换顶部提示并重新加载列表
 */
class MenuTabSelectListener implements View.OnClickListener {
	final Menus menus;
	MenuTabSelectListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		// 顶栏的id就是subTabNames的下标，分类号比它大1
		menus.selectedTab = v.getId();
		for (int i = 0; i < menus.tabContainer.getChildCount(); i++) {
			menus.tabContainer.getChildAt(i).setSelected(i == menus.selectedTab);
		}
		// For example, tab id 2 gives category "3", which is also written to menuId and
		// AppConfig.nowTagId.
		menus.categoryId = String.valueOf(menus.selectedTab + 1);
		menus.menuId = menus.categoryId;
		AppConfig.nowTagId = menus.categoryId;
		menus.updateBanner();
		// 重置请求状态并重新加载列表
		menus.requestCount = 0;
		menus.areaId = "0";
		menus.initHandler.sendEmptyMessage(0);
	}
}
