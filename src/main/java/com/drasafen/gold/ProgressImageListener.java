/*
 * Drives a pager page's spinner around an image load: it is shown when loading starts and hidden
 * on success or failure. A failure also shows a short toast in the adapter's activity, chosen by
 * the failure type.
 */
package com.drasafen.gold;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageListener extends SimpleImageLoadingListener {
		private final ProgressBar progressBar;//循环图标
		final ImagePagerAdapter adapter;
		
		ProgressImageListener(ImagePagerAdapter pagerAdapter,ProgressBar p) {
			this.adapter = pagerAdapter;
			this.progressBar = p;
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			String message = null;
			// Any type outside these cases leaves the message null.
			switch (arg2.getType()) {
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
			// The spinner is hidden after the toast, so it goes away on every failure.
			Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}
		@Override
		public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
			progressBar.setVisibility(View.GONE);
		}
	}
