package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.store.model.InfoItem;
import com.store.sqlite.InfoDao;

class ViewPhotosClickListener implements View.OnClickListener {
		final MarkerClickListener marker;

		ViewPhotosClickListener(MarkerClickListener marker) {
			this.marker = marker;
		}

		@Override
		public void onClick(View view) {
			InfoDao id = new InfoDao(marker.demo);
			Object object = new InfoItem();
			// The summary is split on "@" into pictures, text and imei. The pictures field holds
			// names separated by ";".
			String images[] = id.getInfoSummary(marker.demo.id).split("@");
			// An empty first field means there are no pictures, so only a toast is shown.
			if (images[0].equals("") || images[0] == null) {
				Toast.makeText(marker.demo, "快享者没有提供图片啦@！@", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(marker.demo, ImagePagerActivity.class);
				intent.putExtra("id", 0);
				// When pictures exist, the summary must have at least three "@" fields.
				intent.putExtra("text", images[1]);
				intent.putExtra("imei", images[2]);
				intent.putExtra("images", images[0].split(";"));//s1;a s2;
				marker.demo.startActivity(intent);
			}
			// The info window is hidden in both branches.
			marker.demo.mBaiduMap.hideInfoWindow();
		}
	}
