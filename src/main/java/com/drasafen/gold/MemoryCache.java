/*
 * Bounded LRU map from URL to Bitmap. Both methods are synchronized on the instance, so several
 * loader threads can use one cache.
 */
package com.drasafen.gold;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

/**
 * ImageLoader 的内存缓存：按 URL 存放位图，超过上限时丢掉最久未用的一张。
 */
public class MemoryCache {

    //最多缓存的图片数
    private static final int MAX_ENTRIES = 100;

    // accessOrder = true: get 会把图片移到末尾，最久未用的在最前
    private final LinkedHashMap<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);

    public synchronized Bitmap get(String url) {
        return cache.get(url);
    }

    public synchronized void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
        // Eviction follows each put: the 101st distinct URL removes the first key in access order,
        // which is the one unused the longest. Putting an existing URL again does not grow the
        // size.
        if (cache.size() > MAX_ENTRIES)
            cache.remove(cache.keySet().iterator().next());
    }
}
