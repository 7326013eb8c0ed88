/*
 * Rebuilds the info list whenever a message arrives. It signals the activity's uiHandler, reloads
 * infoItems through loadInfos, and creates a fresh adapter. It then attaches that adapter and an
 * item click listener to the list view.
 */
package com.drasafen.gold;

import android.os.Handler;
import android.os.Message;

/**
 * 重新加载信息列表并绑定适配器
 */
class ListLoadHandler extends Handler {
	final myinfo activity;

	ListLoadHandler(myinfo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		System.out.println("1");
		activity.uiHandler.sendEmptyMessage(0);
		
		System.out.println("2");
		// 信息列表数据
		if (activity.infoItems != null)
			activity.infoItems.clear();

		activity.infoItems = activity.loadInfos();
		
		System.out.println("0dddd");
		activity.listAdapter = new ItemListAdapter(activity, activity);
		System.out.println("1dddd");
		// 绑定到列表控件
		activity.listView.setAdapter(activity.listAdapter);
		System.out.println("3dddd");
		// 列表项点击事件
		activity.listView.setOnItemClickListener(new MyinfoItemClickListener(this));
		System.out.println("3dddd");
	}
}
