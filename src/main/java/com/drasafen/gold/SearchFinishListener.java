/*
 * Closes the LocationPoiSearch screen by calling finish on any click of the view it is attached
 * to.
 */
package com.drasafen.gold;

import android.view.View;

class SearchFinishListener implements View.OnClickListener {
	final LocationPoiSearch search;
	SearchFinishListener(LocationPoiSearch search){
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		search.finish();
	}
}
