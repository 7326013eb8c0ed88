/*
 * Pairs an image URL with the target ImageView and the owning loader, for BitmapLoadTask to read.
 */
package com.drasafen.gold;

import android.widget.ImageView;

class LoadRequest {
	   public String url;
	   public ImageView imageView;
	   final ImageLoader loader;
	   public LoadRequest(ImageLoader imageloader,String url, ImageView imageView) {
	      this.loader=imageloader;
		   this.url = url;
	      this.imageView = imageView;
	   }
	}
