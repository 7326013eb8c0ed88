/*
 * Process-wide static state, shared by every photo screen without copying.
 */
package com.king.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选照片：拍照或从相册选中的照片（最多9张），以及网格已载入的张数
 */
public class PhotoStore {

    /**
     * PhotoPickItemListener refuses to add once this holds 9 items.
     */
    public static List<PhotoItem> photos = new ArrayList<PhotoItem>();

    public static int loadedCount = 0;
}
