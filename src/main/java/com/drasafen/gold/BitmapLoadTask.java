package com.drasafen.gold;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
	   LoadRequest request;
	   final ImageLoader outer;
	   BitmapLoadTask (ImageLoader imageloader,LoadRequest request) {
	      this.outer = imageloader;
		   this.request = request;
	   }	   
	   @Override
	   public void run() {
	      if (outer.imageViewReused(request)) return;
	      Bitmap bitmap = outer.loadBitmap(request.url);
	      outer.memoryCache.put(request.url, bitmap);//保存至缓存
	      // Checked again after the slow load. The bitmap is already cached even when display is
	      // skipped here.
	      if (outer.imageViewReused(request)) return;
	      BitmapDisplayRunnable displayer = new BitmapDisplayRunnable(outer,bitmap, request);
	      // The view's context must be an Activity so that display can run on its UI thread.
	      Activity activity = (Activity) request.imageView.getContext();
	      activity.runOnUiThread(displayer);
	      outer.diskBitmap = null;
	   }
	}
