/*
 * Forwards the camera-button click to menus.dataHandler as empty message 0.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 相机按钮：通知dataHandler打开拍照分享页
 */
class MenuSendHandlerListener implements View.OnClickListener {
	final Menus menus;
	MenuSendHandlerListener(Menus menus){
		this.menus = menus;
	}
	public void onClick(View v) {
		menus.dataHandler.sendEmptyMessage(0);
	}
}
