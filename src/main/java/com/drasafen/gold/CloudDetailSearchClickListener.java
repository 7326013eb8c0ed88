/*
 * Builds a detail-search request for one fixed geo table and record uid and hands it to the Baidu
 * map SDK's CloudManager singleton each time the bound view is clicked.
 */
package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.DetailSearchInfo;

final class CloudDetailSearchClickListener implements OnClickListener{
	final CloudSearchActivity owner;
	CloudDetailSearchClickListener(CloudSearchActivity src){owner=src;}
	
        public void onClick(View v) {

        	DetailSearchInfo detailInfo = new DetailSearchInfo();
        	detailInfo.ak="YOUR_BAIDU_AK";
        	detailInfo.geoTableId=31869;
        	detailInfo.uid=18622266;
        	
        	// A new request is built per click and no result is read here.
        	CloudManager.getInstance().detailSearch(detailInfo);
                  
        }	
}
