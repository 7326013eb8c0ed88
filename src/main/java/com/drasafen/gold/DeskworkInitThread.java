/*
 * Background start-up thread that registers the user and then signals saveHandler with message 0,
 * so saving always follows registration.
 */
package com.drasafen.gold;

import android.os.Looper;

class DeskworkInitThread extends Thread{
	final deskwork owner;
	DeskworkInitThread(deskwork src){owner=src;}
	 
	@Override
	public void run() {
		Looper.prepare();
		owner.registerUser();  //用户注册
		owner.saveHandler.sendEmptyMessage(0);
	}
	       
}
