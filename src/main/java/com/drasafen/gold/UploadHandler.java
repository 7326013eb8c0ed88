/*
 * On any message, writes the owner's userFields[1] as the user name stored for this device id
 * through UserDao.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

import com.store.sqlite.UserDao;

class UploadHandler extends Handler{
	final deskwork owner;
	UploadHandler(deskwork src){owner=src;}
	
	public void handleMessage(Message msg) {

		UserDao userDao=new UserDao(owner);
		userDao.updateUsername(owner.deviceId,owner.userFields[1].toString());  //指向本机指定账号

	}
}
