/*
 * Chooses the directory that holds cached image files and maps a URL to a file inside it. The
 * directory is fixed once in the constructor: external storage when it is mounted, otherwise the
 * app's cache directory.
 */
package com.drasafen.gold;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

    private File cacheDir;

    public FileCache(Context context) {
        // 在存储卡上创建一个目录，用来缓存图片
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory() + "/24HourGold/LazyList/");
        } else {
            cacheDir = context.getCacheDir();
        }
        // 没有则创建
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getCacheFile(String url) {
        // 从URL获取文件名
        String filename = String.valueOf(url.hashCode());

        return new File(cacheDir, filename);
    }
}
