/*
 * Holds the two TextViews of one list row, so a recycled row can be filled again without looking
 * them up.
 */
package com.drasafen.gold;

import android.widget.TextView;

/**
 * holder是一个存数据的容器
 */
public final class ListItemHolder {
	final Menus2 menus;

	public ListItemHolder(Menus2 menus) {
		this.menus = menus;
	}

	public TextView listName; // 列表项名称
	public TextView listId; // 列表项编号
}
