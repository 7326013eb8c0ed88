/*
 * On any message, moves the text typed in searchEdit into AppConfig.shareContent, clears the field
 * and opens MainActivityPic.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.king.photo.activity.MainActivityPic;

class OpenPictureHandler extends Handler {
	final deskwork owner;
	OpenPictureHandler(deskwork src){owner=src;}
	public void handleMessage(Message msg) {
			Intent intent =new Intent(owner, MainActivityPic.class);
			// Read before the field is cleared; the text reaches the next screen through
			// AppConfig, not the intent.
			AppConfig.shareContent=owner.searchEdit.getText().toString();
			owner.searchEdit.setText("");
			owner.startActivity(intent);
					
	}
}
