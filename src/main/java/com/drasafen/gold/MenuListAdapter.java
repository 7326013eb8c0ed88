/*
 * Binds each map in menus.items to a list_item1 row, showing the first picture, avatar, title,
 * category, time label, address and id. Pictures and avatars are fetched through
 * menus.loadInfoImage and menus.loadFaceImage. Each bind also replaces the shared
 * menus.itemListener with an ItemListener for that position and attaches it to the row's popup
 * icon.
 */
package com.drasafen.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

/**
 * 分类列表：第一幅图、头像、标题、时间、分类和地址，图标弹出浮动菜单
 */
public class MenuListAdapter extends BaseAdapter {
	/**
	 * Shared with the activity; getCount reads menus.items on every call, so the row count always
	 * follows the current list.
	 */
	final Menus menus;
	private LayoutInflater inflater;

	public MenuListAdapter(Menus menus, Context context) {
		this.menus = menus;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return menus.items.size();
	}

	public Object getItem(int position) {
		// Rows are read straight from menus.items in getView, so this and getItemId return fixed
		// values.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only new rows are inflated, and without a parent; recycled rows keep their child
			// views, so every field below must be set on every bind.
			convertView = inflater.inflate(R.layout.list_item1, null);
		}
		Map row = (Map) menus.items.get(position);
		ImageView picImage = (ImageView) convertView.findViewById(R.id.listpic);
		ImageView showImage = (ImageView) convertView.findViewById(R.id.id_showImage);
		ImageView popIcon = (ImageView) convertView.findViewById(R.id.popicon);
		String imei = row.get("listimei").toString();
		String pathname = row.get("listpicpath").toString();
		// 只显示第一幅图
		if (pathname.equals("")) {
			picImage.setVisibility(View.GONE);
			// The bitmap is cleared so a recycled row does not keep another row's picture.
			picImage.setImageBitmap(null);
		} else {
			picImage.setVisibility(View.VISIBLE);
			// listpicpath holds file names joined by ';', so "a.jpg;b.jpg" loads only a.jpg for
			// this row's imei.
			menus.loadInfoImage(pathname.split(";")[0], imei, picImage);
		}
		// "no"为列表末尾的提示项，不显示头像和弹出图标
		if (row.get("id_showImage").equals("no")) {
			showImage.setVisibility(View.GONE);
			showImage.setImageBitmap(null);
			popIcon.setVisibility(View.GONE);
		} else {
			showImage.setVisibility(View.VISIBLE);
			// The avatar file is the poster's imei plus ".png", for example "123.png".
			menus.loadFaceImage(imei + ".png", showImage);
			popIcon.setVisibility(View.VISIBLE);
		}
		((TextView) convertView.findViewById(R.id.listname)).setText((String) row.get("infoname"));
		((TextView) convertView.findViewById(R.id.listmenu)).setText((String) row.get("listmenu"));
		((TextView) convertView.findViewById(R.id.listnameTAG)).setText((String) row.get("listnameTAG"));
		((TextView) convertView.findViewById(R.id.listaddr)).setText((String) row.get("infoaddr"));
		((TextView) convertView.findViewById(R.id.listid)).setText(String.valueOf(row.get("infoid")));
		// 每次绑定都重设，复用的行不会留着旧的位置
		menus.itemListener = new ItemListener(menus, position);
		popIcon.setOnClickListener(menus.itemListener);
		return convertView;
	}
}
