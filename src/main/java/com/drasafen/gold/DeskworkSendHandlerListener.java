/*
 * Turns a click into handler.sendEmptyMessage(what), so one deskwork Handler can serve many views
 * told apart by the what code fixed at construction.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 首页按钮和文字：点击时给首页的处理器发消息
 */
final class DeskworkSendHandlerListener implements OnClickListener{
	private final Handler handler;
	private final int what;
	DeskworkSendHandlerListener(Handler hd, int w){
		handler=hd;
		what=w;
	}

	public void onClick(View v) {
		handler.sendEmptyMessage(what);
	}
}
