/*
 * Rebuilds the deskwork list on any message: the old rows are cleared, a fresh list is queried
 * from the owner, and a new adapter and item-click listener are installed on indexList.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

class DeskworkListHandler extends Handler{
	final deskwork owner;
	DeskworkListHandler(deskwork src){owner=src;}
	public void handleMessage(Message msg) {

		if(owner.listItems!=null){owner.listItems.clear();}
		owner.listItems = owner.queryInfoList();
		DeskworkListAdapter adapter = new DeskworkListAdapter(owner,owner);
		owner.indexList.setAdapter(adapter);
		owner.indexList.setOnItemClickListener(new ListItemClickListener(this));//处理事件		
                
	}
}
