/*
 * Wraps menus.saveInfos as a Runnable so it can be handed to a thread.
 */
package com.drasafen.gold;

/**
 * 存储信息数据的任务
 */
class MenusRunnable implements Runnable {
	final Menus menus;
	MenusRunnable(Menus menus){
		this.menus = menus;
	}
	public void run() {
		menus.saveInfos();
	}
}
