/*
 * Saves the edited nickname locally and then syncs it to the server on a separate
 * NicknameRefreshThread.
 */
package com.drasafen.gold;

import android.view.View;
import android.widget.Toast;

/**
 * 昵称保存事件监听器
 */
class NicknameSaveClickListener implements View.OnClickListener {
	final Menus2 menus;

	NicknameSaveClickListener(Menus2 menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View v) {
		// indexOf matches the fixed phrase anywhere in the name, and such a name is refused with a
		// toast unless imei equals the one fixed value; otherwise updateUsername stores it, a done
		// toast shows, and the server sync starts on its own thread.
		if (menus.nameEdit.getText().toString().indexOf("\u5168\u57ce\u5feb\u4eab") >= 0
				&& !menus.imei.equals("865586023885959")) {
			Toast toast = Toast.makeText(menus.getApplication(),
					"\u7981\u6b62\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539\u6635\u79f0", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			menus.dataHelper.updateUsername(menus.imei, menus.nameEdit.getText()
					.toString());
			Toast toast = Toast.makeText(menus.getApplication(), "\u4fdd\u5b58\u5b8c\u6210",
					Toast.LENGTH_SHORT);
			toast.show();
			// 刷新昵称到服务器
			NicknameRefreshThread nicknameRefreshThread = new NicknameRefreshThread(
					this);
			nicknameRefreshThread.start();
		}
	}
}
