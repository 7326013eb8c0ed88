/*
 * Plain holder with no behavior. It keeps a myinfo reference plus one field per widget of a
 * my-info list row, each described beside it.
 */
package com.drasafen.gold;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 我的信息列表项的控件容器，由ItemListAdapter从list_item_my布局填充
 */
final class ItemViewHolder {
	final myinfo activity;

	ItemViewHolder(myinfo activity) {
		this.activity = activity;
	}

	RelativeLayout rowLayout; // 列表项
	ImageView pictureView; // 第一张图片
	ImageView unsentIcon; // 未上传，点击重新上传
	TextView nameView; // 标题
	TextView gpsView; // 经纬度
	TextView menuView; // 分类
	TextView idView; // 编号
	TextView addressView; // 定位点描述
	TextView nameTagView; // 时间
	TextView picPathView; // 图片文件名
	TextView imeiView; // 分享者
	ImageView popIcon; // 弹出删除菜单
}
