/*
 * Each tap shows a long toast and then calls menus.takePhoto; the photo itself is taken in Menus2.
 */
package com.drasafen.gold;

import android.view.View;
import android.widget.Toast;

/**
 * 重拍一张事件处理类
 */
class TakePhotoClickListener implements View.OnClickListener {
	final Menus2 menus;

	TakePhotoClickListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View arg0) {
		Toast t = Toast.makeText(menus.getApplication(), "\u81ea\u62cd\u4e00\u5f20\u5e94\u7528\u5230\u5934\u50cf",
				Toast.LENGTH_LONG);
		t.show();
		menus.takePhoto();
	}
}
