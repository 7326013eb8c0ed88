/*
 * On any message, opens MainActivityPic from Menus; the message contents are ignored.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.king.photo.activity.MainActivityPic;

/**
 * 打开拍照分享页
 */
class OpenPicHandler extends Handler {
	final Menus menus;
	OpenPicHandler(Menus menus){
		super();
		this.menus = menus;
	}
	public void handleMessage(Message msg) {
		Intent intent = new Intent(menus, MainActivityPic.class);
		menus.startActivity(intent);
	}
}
