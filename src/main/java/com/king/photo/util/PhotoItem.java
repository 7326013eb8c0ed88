/*
 * A mutable holder that pairs a picked photo's thumbnail with its file path.
 */
package com.king.photo.util;

import android.graphics.Bitmap;

/**
 * 一张已选照片：网格里显示的小图和它的文件路径
 */
public class PhotoItem {

    public Bitmap bitmap;

    /**
     * isPicked compares this value to tell whether a photo is already chosen.
     */
    public String path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
