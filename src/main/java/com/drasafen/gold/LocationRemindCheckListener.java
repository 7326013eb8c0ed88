/*
 * Switch listener for location reminders: checking starts the bdservices service, and unchecking
 * sets AppConfig.serviceStopped to the string "true" and then stops it.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * 距离提醒开关切换事件处理类
 */
class LocationRemindCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Menus2 menus;

	LocationRemindCheckListener(Menus2 menus) {
		this.menus = menus;
	}

	// 开关切换事件
	public void onCheckedChanged(CompoundButton compoundButton,
			boolean ischecked) {
		if (ischecked)
			menus.startService(new Intent(menus, bdservices.class));
		else {
			AppConfig.serviceStopped = "true";
			menus.stopService(new Intent(menus, bdservices.class));
		}
	}
}
