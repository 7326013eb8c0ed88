/*
 * Handles message 0, the send request for the deskwork text box. Empty text only gets a toast;
 * text with no share type chosen hides the keyboard and shows the type popup, whose choices then
 * publish; with a type already set it publishes directly.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SendMessageHandler extends Handler {
	final deskwork owner;
	SendMessageHandler(deskwork src){owner=src;}
    public void handleMessage(Message msg) {
    	switch (msg.what) {		
        case 0:			

    			if(owner.searchEdit.getText().toString().equals("")){
    				Toast.makeText(owner, "说点什么吧", Toast.LENGTH_SHORT).show();
    				
    				
    				
    			}else{
    				//未选分享类型时，先弹出选择菜单
    				if(owner.shareType.equals("")){
    					owner.searchEdit.clearFocus();
	    				InputMethodManager imm=(InputMethodManager)owner.getSystemService(owner.INPUT_METHOD_SERVICE);
	    				imm.hideSoftInputFromWindow(owner.searchEdit.getWindowToken(), 0);//隐藏软键盘
	    				owner.showPopMenu();
    				}else{
    					owner.publishShare();
    				}
    	
    			}	
    			break; 			
    	}
 }
}
