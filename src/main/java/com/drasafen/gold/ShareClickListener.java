/*
 * Click handler on a row's face image that only shows a fixed toast through the owner's showToast.
 */
package com.drasafen.gold;

import android.view.View;
import android.view.View.OnClickListener;

final class ShareClickListener implements OnClickListener{
	final DeskworkListAdapter adapter;
	ShareClickListener(DeskworkListAdapter src) {
		adapter = src;
	}
	
	public void onClick(View v) {
		adapter.owner.showToast("全城快享-小编整理");

	}
}
