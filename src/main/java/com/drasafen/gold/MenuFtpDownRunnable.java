/*
 * Runs Menus.saveInfos only when pendingInfoData contains the "#-#" separator. Before saving, it
 * resets Menus.areaId and AppConfig.lastServeId from the saved query cursors.
 */
package com.drasafen.gold;

/**
 * 存储下载服务交来的数据（pendingInfoData），存完由saveDoneHandler刷新列表
 */
class MenuFtpDownRunnable implements Runnable {
	final Menus menus;
	MenuFtpDownRunnable(Menus menus){
		this.menus = menus;
	}
	public void run() {
		// 有记录时才存储；刷新前恢复当前页查询时的游标，新数据显示在同一页
		if (menus.pendingInfoData.indexOf("#-#") >= 0) {
			menus.areaId = AppConfig.lastAreaId;
			AppConfig.lastServeId = AppConfig.lastQueryServeId;
			menus.saveInfos();
		}
	}
}
