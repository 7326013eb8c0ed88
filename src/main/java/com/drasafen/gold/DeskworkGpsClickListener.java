/*
 * Refresh click on the deskwork screen: while no location string is stored yet it only shows a
 * wait toast, otherwise it posts message 0 to the owner's refreshHandler.
 */
package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class DeskworkGpsClickListener implements OnClickListener{
	final deskwork owner;
	DeskworkGpsClickListener(deskwork src){owner=src;}
	
	public void onClick(View v) {	
		if(AppConfig.currentLocation.equals("")){//GPS未定位完成
			Toast.makeText(owner,"请稍候，正在GPS定位...", Toast.LENGTH_SHORT).show();
		}else{		
			owner.refreshHandler.sendEmptyMessage(0);
		}
	}
	
}
