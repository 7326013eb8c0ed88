/*
 * Toggles location reminders from a plain button whose on or off state is read only from its
 * label.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * 距离提醒开关按扭事件处理类，本类非开关按扭控件
 */
class LocationRemindClickListener implements View.OnClickListener {
	final Menus2 menus;

	LocationRemindClickListener(Menus2 menus) {
		this.menus = menus;
	}

	// 开关切换事件
	public void onClick(View arg0) {
		// 如果按钮显示为开启位置提醒，则开启提醒
		if (menus.notifyButton.getText().toString().equals("\u5f00\u542f\u4f4d\u7f6e\u63d0\u9192")) {
			menus.notifyButton.setText("\u5173\u95ed\u4f4d\u7f6e\u63d0\u9192");
			menus.startService(new Intent(menus, bdservices.class));
		} else {
			AppConfig.serviceStopped = "true";
			menus.stopService(new Intent(menus, bdservices.class));
			menus.notifyButton.setText("\u5f00\u542f\u4f4d\u7f6e\u63d0\u9192");
		}
	}
}
