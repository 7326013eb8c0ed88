/*
 * Fills the search box from one of three text views chosen by message code: 1 copies infoText, 2
 * timeText, 3 statusText; any other code changes nothing.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class TextSourceHandler extends Handler {
	final deskwork owner;
	TextSourceHandler(deskwork src){owner=src;}
	public void handleMessage(Message msg) {
    	switch (msg.what) {
        	case 1:
        		 owner.searchEdit.setText(owner.infoText.getText().toString());     	    		 
    	   		 break;
        	case 2: 
        		owner.searchEdit.setText(owner.timeText.getText().toString());  
        		break;
        	case 3:
        		owner.searchEdit.setText(owner.statusText.getText().toString());	
        		break;	
    }
 }
}
