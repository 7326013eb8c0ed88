/*
 * Click listener that finishes the LocationDemo screen it was given.
 */
package com.drasafen.gold;

import android.view.View;

class FinishLocationClickListener implements View.OnClickListener {
		final LocationDemo demo;

		FinishLocationClickListener(LocationDemo demo) {
			this.demo = demo;
		}

		@Override
		public void onClick(View view) {
			demo.finish();
		}
	}
