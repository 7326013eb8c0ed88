/*
 * Plain holder with no behavior. It keeps a deskwork reference plus one field per widget of a
 * home-list row, including eight numbered image slots (itemImage0 to itemImage7), two image
 * layouts and a large image.
 */
package com.drasafen.gold;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 首页列表一行的控件，作为行视图的 tag 保存
 */
class DataTask {
	final deskwork owner;
	DataTask(deskwork src){owner=src;}

	RelativeLayout itemLayout;
	ImageView picImage;
	ImageView noSendImage;
	TextView nameText;
	TextView gpsText;
	TextView menuText;
	TextView idText;
	TextView serverIdText;
	TextView addrText;
	TextView tagText;
	TextView picPathText;
	TextView imeiText;
	ImageView popIcon;
	ImageView showImage;
	LinearLayout imageLayout;
	LinearLayout imageLayout2;
	ImageView itemImage0;
	ImageView itemImage1;
	ImageView itemImage2;
	ImageView itemImage3;
	ImageView itemImage4;
	ImageView itemImage5;
	ImageView itemImage6;
	ImageView itemImage7;
	ImageView largeImage;
}
