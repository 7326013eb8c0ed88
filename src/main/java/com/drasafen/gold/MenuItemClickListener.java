/*
 * Handles taps on the Menus info list, where each row is a Map taken from menus.items at the
 * tapped position. The load-more row asks initHandler to load again. Other rows open
 * ImagePagerActivity with the row's pictures, or show a toast when the row has none.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenusListRefreshHandler handler;
	MenuItemClickListener(MenusListRefreshHandler handler){
		this.handler = handler;
	}
	public void onItemClick(AdapterView parent, View view,  final int position, long id) {
		// 跳转
		String listpicurl = ((Map) handler.menus.items.get(position)).get("listpicpath").toString();
		// listpicpath holds image paths separated by semicolons; for example, "a.jpg;b.jpg"
		// becomes a two-element array that is passed as "images".
		String[] images = listpicurl.split(";");
		// A row whose infoname equals the load-more label is not content; it triggers initHandler
		// instead of opening images.
		if(((Map) handler.menus.items.get(position)).get("infoname").toString().equals("加载更多>>")){
			handler.menus.initHandler.sendEmptyMessage(0);
		}else{
			
			// Only a non-empty listpicpath opens the viewer; an empty one shows the toast instead.
			if(!((Map) handler.menus.items.get(position)).get("listpicpath").toString().equals("") && ((Map) handler.menus.items.get(position)).get("listpicpath").toString() != null){

				Intent intent = new Intent(handler.menus,ImagePagerActivity.class);
				intent.putExtra("id", 0);
				intent.putExtra("text", ((Map) handler.menus.items.get(position)).get("infoname").toString());
				intent.putExtra("imei", ((Map) handler.menus.items.get(position)).get("listimei").toString());
				intent.putExtra("images", images);
				handler.menus.startActivity(intent);
			}else{
				Toast toast = Toast.makeText(handler.menus, "快享者没有提供图片啦@！@",
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
}
