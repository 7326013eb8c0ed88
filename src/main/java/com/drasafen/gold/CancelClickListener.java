/*
 * Cancel-button listener for the clear-data dialog; it keeps a Menus2 reference, and its onClick
 * does nothing.
 */
package com.drasafen.gold;

import android.content.DialogInterface;

// 取消清空数据事件处理类
class CancelClickListener implements DialogInterface.OnClickListener {
	final Menus2 menus;

	CancelClickListener(Menus2 menus) {
		this.menus = menus;
	}

	public void onClick(DialogInterface dialogInterface, int id) {
		// 什么都不做
	}
}
