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
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, opts);
    opts.inJustDecodeBounds = false;
    int sampleSize1 = opts.outWidth / width;
    int sampleSize2 = opts.outHeight / height;
    int sampleSize = sampleSize2 < sampleSize1 ? sampleSize2 : sampleSize1;
    sampleSize = sampleSize > 0 ? sampleSize : minSampleSize;
    opts.inSampleSize = sampleSize;

    Bitmap targetBitmap = BitmapFactory.decodeFile(imagePath, opts);
    Bitmap bitmap = ThumbnailUtils.extractThumbnail(targetBitmap, width, height, 2);

    return bitmap;
  }

  public static Bitmap loadVideoThumbnail(String videoPath, int width, int height, int kind)
  {
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
    bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, 2);

    return bitmap;
  }
}
