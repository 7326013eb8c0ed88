/*
 * Dismisses Menus2's progress dialog, stores the status text, then sends empty message 0 to
 * serviceHandler.
 */
package com.drasafen.gold;

/**
 * 清理缓存之后关闭进度框并提示结果
 */
class CleanupThread extends Thread {
	final Menus2 menus;

	CleanupThread(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void run() {
		menus.progressDialog.dismiss();
		menus.statusText = "清理完成";
		menus.serviceHandler.sendEmptyMessage(0);
	}
}
