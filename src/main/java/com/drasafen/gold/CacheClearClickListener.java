/*
 * Handles the confirm button of the clear-data dialog. It shows a progress message, deletes four
 * cache folders under the 24HourGold directory on external storage, empties the InfoDao store, and
 * then calls menus.startCleanThread.
 */
package com.drasafen.gold;

import android.content.DialogInterface;

import java.io.File;

import com.store.sqlite.InfoDao;

// 清空数据事件处理类
class CacheClearClickListener implements DialogInterface.OnClickListener {
	final Menus2 menus;

	CacheClearClickListener(Menus2 menus) {
		this.menus = menus;
	}

	public void onClick(DialogInterface dialogInterface, int id) {
		menus.showProgress("\u8bf7\u7a0d\u5019..\u6b63\u5728\u6e05\u7406...");
		try {
			File fileDir = new File(menus.getSdCardPath()
					+ "/24HourGold/thumbnails/");
			menus.deleteRecursive(fileDir);
			fileDir = new File(menus.getSdCardPath() + "/24HourGold/down/");
			menus.deleteRecursive(fileDir);
			fileDir = new File(menus.getSdCardPath() + "/24HourGold/LazyList/");
			menus.deleteRecursive(fileDir);
			fileDir = new File(menus.getSdCardPath() + "/24HourGold/image/");
			menus.deleteRecursive(fileDir);
			InfoDao infoDao = new InfoDao(menus);
			infoDao.clear();
		} finally {
			// Because this runs in finally, startCleanThread is called even when a deletion or
			// infoDao.clear throws; with no catch, that exception still leaves onClick afterwards.
			menus.startCleanThread();
		}
	}
}
