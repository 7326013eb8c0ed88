/*
 * Smoothly scrolls the category bar so the tab at menus.selectedTab is in view; the tabs must
 * already be laid out, or getLeft() has no real value yet.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 顶栏建好后把选定的分类滚到可见处
 */
class MenuScrollDownRunnable implements Runnable {
	final Menus menus;
	MenuScrollDownRunnable(Menus menus){
		this.menus = menus;
	}
	public void run() {
		View tabView = menus.tabContainer.getChildAt(menus.selectedTab);
		menus.mColumnHorizontalScrollView.smoothScrollTo(tabView.getLeft(), 0);
	}
}
