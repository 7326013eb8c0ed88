/*
 * Builds thumbnails of a fixed size from image or video files. Each source is decoded first and
 * then center-cropped with ThumbnailUtils.extractThumbnail, which recycles the intermediate bitmap
 * because of OPTIONS_RECYCLE_INPUT.
 */
package com.drasafen.gold;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

public class ThumbnailHelper
{
  private static int minSampleSize = 1;
  private static int maxFileSize = 1048576;

  public static Bitmap loadImageThumbnail(String imagePath, int width, int height)
  {
    BitmapFactory.Options opts = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight and allocates no pixels; the flag is reset
    // before the real decode.
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, opts);
    opts.inJustDecodeBounds = false;
    int widthSampleSize = opts.outWidth / width;
    int heightSampleSize = opts.outHeight / height;
    // Taking the smaller ratio keeps both decoded sides at least the target size. For example, a
    // 4000x3000 image with a 200x200 target gives 20 and 15, so 15 is used. A source smaller than
    // the target gives 0, and minSampleSize 1 applies.
    int sampleSize = heightSampleSize < widthSampleSize ? heightSampleSize : widthSampleSize;
    sampleSize = sampleSize > 0 ? sampleSize : minSampleSize;
    opts.inSampleSize = sampleSize;

    Bitmap targetBitmap = BitmapFactory.decodeFile(imagePath, opts);
    Bitmap bitmap = ThumbnailUtils.extractThumbnail(targetBitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

    return bitmap;
  }

  public static Bitmap loadVideoThumbnail(String videoPath, int width, int height, int kind)
  {
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
    bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

    return bitmap;
  }
}
