/*
 * Opens the photo pager for the marker's entry, or shows a toast when it has no images, then
 * always hides the map info window.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.store.sqlite.InfoDao;

class ViewPhotosClickListener implements View.OnClickListener {
		final MarkerClickListener listener;

		ViewPhotosClickListener(MarkerClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			InfoDao infoDao = new InfoDao(listener.demo);
			// The summary splits on '@' into image list, text and imei. For example
			// 'a.jpg;b.jpg@hi@123' gives images [a.jpg, b.jpg], text 'hi' and imei '123'. A
			// non-empty first part needs the other two parts.
			String summary[] = infoDao.getInfoSummary(listener.demo.id).split("@");
			if (summary[0].equals("") || summary[0] == null) {
				Toast.makeText(listener.demo, "快享者没有提供图片啦@！@", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(listener.demo, ImagePagerActivity.class);
				intent.putExtra("id", 0);
				intent.putExtra("text", summary[1]);
				intent.putExtra("imei", summary[2]);
				intent.putExtra("images", summary[0].split(";"));//s1;a s2;
				listener.demo.startActivity(intent);
			}
			listener.demo.mBaiduMap.hideInfoWindow();
		}
	}
