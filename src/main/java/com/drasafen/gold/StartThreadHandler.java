/*
 * On any message, starts the owner's location client and prints AppConfig.locationStatus with a
 * leading "0".
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class StartThreadHandler extends Handler {
	final deskwork owner;
	StartThreadHandler(deskwork src){owner=src;}
  public void handleMessage(Message msg) {
        	owner.locationClient.start();		
            System.out.println("0"+AppConfig.locationStatus);  
  }
}
