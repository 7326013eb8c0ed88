/*
 * Any message, whatever its what code, loads another page. The shared lastServerId becomes
 * deskwork's page cursor, syncCount goes up, downloadTries resets to 0 and downTask runs on a new
 * thread.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

/**
 * 加载更多：列表翻到本页最后一条之后，并从服务器下载更早的信息
 */
class DeskworkMoreHandler extends Handler{
	final deskwork owner;
	DeskworkMoreHandler(deskwork src){owner=src;}

	public void handleMessage(Message msg) {
		owner.pageServerId=AppConfig.lastServerId;
		owner.syncCount++;
		owner.downloadTries=0;
		new Thread(owner.downTask).start();
	}
}
