/*
 * Adapter that shows menus.itemList, a list of maps, as list_item_sys rows. A new row stores its
 * ListItemHolder as the view tag, a recycled row reads it back, and the listid and listname
 * entries of map i are copied into the holder's two TextViews.
 */
package com.drasafen.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

public class ListItemAdapter extends BaseAdapter {
	final Menus2 menus;

	public ListItemAdapter(Menus2 menus, Context context) {
		this.menus = menus;
		// 创建一个inflater
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is read from menus.itemList on each call, so it always follows the current
		// size of that shared list.
		return menus.itemList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		// 如果convertview为空，则需要一个新view
		if (convertView == null) {
			// 创建一个holder，holder的结构一定要和Xml中的一致
			menus.itemHolder = new ListItemHolder(menus);
			// 获取一个list_item组件
			convertView = inflater.inflate(R.layout.list_item_sys, null);
			// 手动将xml中的元素填充入Holder中得TextView
			menus.itemHolder.listName = (TextView) convertView
					.findViewById(R.id.listname);
			// The holder is kept in the shared menus.itemHolder field, so after each getView it
			// points at the row bound last.
			menus.itemHolder.listId = (TextView) convertView
					.findViewById(R.id.listid);
			// 将holder填入list_item布局
			convertView.setTag(menus.itemHolder);
		} else {
			// menus.itemHolder指向convertView中的holder
			menus.itemHolder = (ListItemHolder) convertView.getTag();
		}
		// 为组件赋值
		menus.itemHolder.listId.setText((String) ((Map) menus.itemList.get(i)).get("listid"));
		// The name gets a leading space, and concatenation prints null as text, so a map without
		// listname shows " null", while a missing listid leaves that view empty; an entry that is
		// not a String throws ClassCastException.
		menus.itemHolder.listName.setText(" "
				+ (String) ((Map) menus.itemList.get(i)).get("listname"));
		return convertView;
	}

	private LayoutInflater inflater;
}
