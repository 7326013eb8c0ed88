/*
 * Thumbnail click handler for one list row: opens ImagePagerActivity at picture 0 with every
 * picture path of that row, its imei and its name.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ListImageClickListener implements OnClickListener{
	final DeskworkListAdapter adapter;
	/**
	 * Captured at bind time; the row map is looked up again at click time, so it must still exist
	 * at that index.
	 */
	private final int position;
	
	ListImageClickListener(DeskworkListAdapter src, int pos){
		adapter = src;
		position = pos;
	}

	public void onClick(View v) {
		// 启动图片浏览器
		Intent intent = new Intent(adapter.owner, ImagePagerActivity.class);
		intent.putExtra("id", 0);
		// Example: "a.jpg;b.jpg" becomes two paths, and the pager gets all of them, not only the
		// one shown.
		final String[] images = adapter.owner.listItems.get(position).get("listpicpath").toString().split(";"); 
		intent.putExtra("images", images); //所有图片地址
		intent.putExtra("imei",(String)adapter.owner.listItems.get(position).get("listimei"));
		intent.putExtra("text",adapter.owner.listItems.get(position).get("infoname").toString());
		adapter.owner.startActivity(intent);
		
	}
}
