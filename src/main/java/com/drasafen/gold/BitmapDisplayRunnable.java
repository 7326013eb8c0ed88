/*
 * Puts the result of one image load into its ImageView, unless that view has since been given a
 * different URL. It falls back to the placeholder drawable when the bitmap is null.
 */
package com.drasafen.gold;

import android.graphics.Bitmap;

//显示bitmap的线程
class BitmapDisplayRunnable implements Runnable {
    Bitmap bitmap;
    LoadRequest photo;

    final ImageLoader loader;

    public BitmapDisplayRunnable(ImageLoader loader, Bitmap bitmap, LoadRequest photo) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.photo = photo;
    }

    public void run() {
        if (loader.imageViewReused(photo))
            return;
        if (bitmap != null)
            photo.imageView.setImageBitmap(bitmap);
        else
            photo.imageView.setImageResource(R.drawable.nopngwz);
    }
}
