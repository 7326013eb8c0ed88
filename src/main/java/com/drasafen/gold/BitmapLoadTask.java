/*
 * Loads one request's bitmap off the UI thread, caches it under its URL and hands it to the UI
 * thread for display. Reuse of the target view is checked before loading and again before posting,
 * so a recycled view is skipped.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
	   LoadRequest request;
	   final ImageLoader loader;
	   BitmapLoadTask (ImageLoader imageloader,LoadRequest request) {
	      this.loader = imageloader;
		   this.request = request;
	   }	   
	   @Override
	   public void run() {
	      if (loader.imageViewReused(request)) return;
	      Bitmap bitmap = loader.loadBitmap(request.url);
	      loader.memoryCache.put(request.url, bitmap);//保存至缓存
	      if (loader.imageViewReused(request)) return;
	      BitmapDisplayRunnable displayer = new BitmapDisplayRunnable(loader,bitmap, request);
	      // The view's context must be an Activity, since only it can run the display on the UI
	      // thread.
	      Activity activity = (Activity) request.imageView.getContext();
	      activity.runOnUiThread(displayer);
	      loader.diskBitmap = null;
	   }
	}
