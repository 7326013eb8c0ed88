/*
 * Returns from the all-in-category map to Menus.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

/**
 * LocationDemoAll左上角按钮：回到打开它的分类列表Menus（同返回键）
 */
class OpenMenuAllClickListener implements View.OnClickListener {
	final LocationDemoAll demo;

	OpenMenuAllClickListener(LocationDemoAll demo) {
		this.demo = demo;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(demo, Menus.class);
		// Passes back the same mid this page was opened with, such as the categoryId that
		// Poi1ClickListener puts in.
		it.putExtra("mid", demo.getIntent().getStringExtra("mid"));
		// CLEAR_TOP removes the activities above an existing Menus instead of stacking a new one,
		// and finish closes this page as well.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		demo.startActivity(it);
		demo.finish();
	}
}
