/*
 * Each tap shows a long toast and then calls menus.pickImage; picking the image itself happens in
 * Menus2.
 */
package com.drasafen.gold;

import android.view.View;
import android.widget.Toast;

/**
 * 重新选择图片事件处理类
 */
class PickImageClickListener implements View.OnClickListener {
	final Menus2 menus;

	PickImageClickListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View arg0) {
		Toast t = Toast.makeText(menus.getApplication(), "\u9009\u62e9\u56fe\u7247\u5e94\u7528\u5230\u5934\u50cf",
				Toast.LENGTH_LONG);
		t.show();
		menus.pickImage();
	}
}
