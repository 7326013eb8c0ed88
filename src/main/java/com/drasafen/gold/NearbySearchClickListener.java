/*
 * Each tap sends a Baidu cloud nearby search with a fixed key, geo table, radius of 30000 and
 * centre point. nearbySearch returns nothing here; results arrive later through CloudManager's
 * callback.
 */
package com.drasafen.gold;

import android.view.View;

import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.NearbySearchInfo;

/**
 * 附近地点搜索按钮
 */
class NearbySearchClickListener implements View.OnClickListener {
	final CloudSearchActivity activity;

	NearbySearchClickListener(CloudSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NearbySearchInfo info = new NearbySearchInfo();
		// 设置请求参数
		info.ak = "YOUR_BAIDU_AK";
		info.geoTableId = 32038;// 云图搜索表的唯一标识
		info.radius = 30000; // 检索半径
		info.location = "118.19055,24.495369";
		CloudManager.getInstance().nearbySearch(info);
	}
}
