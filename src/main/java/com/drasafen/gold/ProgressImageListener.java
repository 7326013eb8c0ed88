package com.drasafen.gold;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Shows the spinner when loading starts and hides it again on success or on failure.
 */
class ProgressImageListener extends com.a.a.b.a.k {
		private final ProgressBar progressBar;//循环图标
		final ImagePagerAdapter adapter;
		
		ProgressImageListener(ImagePagerAdapter pagerAdapter,ProgressBar p) {
			this.adapter = pagerAdapter;
			this.progressBar = p;
		}
		@Override
		public void a(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void a(String arg0, View arg1, com.a.a.b.a.a_2 arg2) {
			String message = null;
			// Each failure kind has its own toast text. An IO error tells the user that the sharer
			// provided no picture.
			switch (arg2.a()) {
			case IO_ERROR:
				message = "快享者没有提供图片啦@！@";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
			}
			Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}
		@Override
		public void a(String arg0, View arg1, Bitmap arg2) {
			progressBar.setVisibility(View.GONE);
		}
	}
