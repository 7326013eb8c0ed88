/*
 * Creates the photo folders on external storage before a share session uses them.
 */
package com.king.photo.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/**
 * 快享会话准备：建好拍照原图和压缩图要写入的目录
 */
public class SessionHelper {

    public static void init(Activity activity) {
        // The camera writes to image/, the compressed copies go to thumbnails/; neither can
        // create a missing folder.
        new File(Environment.getExternalStorageDirectory() + "/24HourGold/image/").mkdirs();
        // mkdirs also creates missing parents and returns false when the folder exists; the result
        // is ignored, so repeated calls are harmless.
        new File(Environment.getExternalStorageDirectory() + "/24HourGold/thumbnails/").mkdirs();
    }
}
