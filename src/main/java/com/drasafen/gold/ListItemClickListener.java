/*
 * Row click handler for the deskwork list. A row named by the load-more label asks initHandler to
 * load more; a row without picture paths gets a toast; any other row opens ImagePagerActivity with
 * its pictures, name and imei.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

final class ListItemClickListener implements OnItemClickListener{
	final DeskworkListHandler handler;
	ListItemClickListener(DeskworkListHandler hd){handler=hd;}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final String[] images = handler.owner.listItems.get(position).get("listpicpath").toString().split(";"); 
		
		// The load-more row is recognised by its display name, not by a separate flag.
		if(handler.owner.listItems.get(position).get("infoname").toString().equals("加载更多>>")){
			handler.owner.initHandler.sendEmptyMessage(0);
               
		}else if(handler.owner.listItems.get(position).get("listpicpath").toString().equals("")||handler.owner.listItems.get(position).get("listpicpath").toString()==null){
	    	Toast.makeText(handler.owner,"该内容没有图片信息", Toast.LENGTH_SHORT).show();	    			
		}else{		
			// 启动图片浏览器
			Intent intent = new Intent(handler.owner, ImagePagerActivity.class);
			intent.putExtra("id", 0);
			intent.putExtra("text",handler.owner.listItems.get(position).get("infoname").toString());  //标题
			intent.putExtra("imei",handler.owner.listItems.get(position).get("listimei").toString());
			intent.putExtra("images", images); //所有图片地址	 
			handler.owner.startActivity(intent);
		}			
		
	}	
}
