/*
 * Restarts the owner's location service whenever any message arrives; the message contents are
 * ignored.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class DeskworkRefreshHandler extends Handler{
	final deskwork owner;
	DeskworkRefreshHandler(deskwork src){owner=src;}
	
	public void handleMessage(Message msg) {

			owner.restartLocationService();

	}
}
