/*
 * Caches a grid cell's image view in the cell's tag, so reused cells skip findViewById in getView.
 */
package com.king.photo.activity;

import android.widget.ImageView;

/**
 * 照片网格的视图持有者
 *
 */
public class  PhotoViewHolder {

    final PhotoGridAdapter adapter;

    public ImageView imageView;

    public PhotoViewHolder ( PhotoGridAdapter adapter){
        this.adapter=adapter;
    }
}
