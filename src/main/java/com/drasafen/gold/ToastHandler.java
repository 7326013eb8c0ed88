/*
 * Shows the current menus.statusText as a short toast for any message, ignoring what and its
 * contents, so the text must be set before sending.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 显示提示窗
 */
class ToastHandler extends Handler {
	final Menus2 menus;

	ToastHandler(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(menus.getApplication(), menus.statusText,
				Toast.LENGTH_SHORT).show();
		super.handleMessage(msg);
	}
}
