/*
 * Loads images by URL into ImageViews through three layers: an in-memory cache, a file cache on
 * storage, and a network download into that file. displayImage records the URL each view should
 * show and answers from memory when it can. Otherwise it shows the placeholder and queues a task
 * on a five-thread pool. Background loading goes through loadBitmap, and imageViewReused lets a
 * finished load check that its view still wants the same URL before drawing.
 */
package com.drasafen.gold;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    // 只由 BitmapLoadTask 置空；解码结果放在 loadBitmap 的局部变量里，各加载线程不共用
    Bitmap diskBitmap;
    //缓存图片
    MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    /**
     * Maps each ImageView to the URL it was last asked to show. Weak keys let discarded views drop
     * out, and the synchronized wrapper lets pool threads read the map while the UI thread writes
     * it.
     */
    private Map imageViews = Collections.synchronizedMap(new WeakHashMap());
    //线程池
    ExecutorService executor;

    //当图片不存在时显示此图片
    final int stubImageId = R.drawable.nopngwz;

    public ImageLoader(Context context) {
        fileCache = new FileCache(context);
        //创建线程池，大小为5
        executor = Executors.newFixedThreadPool(5);
    }

    //显示图片，缓存中没有时加入下载队列
    public void displayImage(String url, ImageView imageView) {
        // The URL is recorded before the cache lookup, so a load still running for an older URL on
        // this view finds a mismatch and does not draw.
        imageViews.put(imageView, url);
        //查询缓存
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {

            imageView.setImageBitmap(bitmap);
        } else {
            //若不存在则加入下载队列
            queuePhoto(url, imageView);
            imageView.setImageResource(stubImageId);
        }
    }

    private Bitmap decodeSampledFile(File f) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated before the
            // scale is known.
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            // The bounds are halved while both halves stay at least 70 pixels. A 500x300 image
            // goes to 250x150, then 125x75, and stops there because 62 is under 70, so it decodes
            // with scale 4.
            final int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;

            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE){
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in = new FileInputStream(f);
            bm = BitmapFactory.decodeStream(in, null,o2);
            in.close();

        } catch (IOException e) {
        }

        return bm;
    }


    Bitmap loadBitmap(String url) {
        //获取缓存文件
        File file = fileCache.getCacheFile(url);
        //从磁盘读取图片
        Bitmap diskBitmap = decodeSampledFile(file);
        if (diskBitmap != null)
            return diskBitmap;
        //从网络读取
        try {
            Bitmap bitmap = null;
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            InputStream is = connection.getInputStream();
            // The download is written to the cache file and then decoded from it, so the next call
            // for this URL is served from disk.
            OutputStream os = new FileOutputStream(file);
            copyStream(is, os);
            os.close();
            is.close();
            connection.disconnect();
            bitmap = decodeSampledFile(file);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            // 下载中断时不留下残缺的缓存文件
            file.delete();
            return null;
        }
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] bytes = new byte[1024];
            while (true) {
                int count = is.read(bytes, 0, bytes.length);
                if (count == -1)
                    return;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    // 加入下载队列
    private void queuePhoto(String url, ImageView imageView) {
        LoadRequest task = new LoadRequest(this, url, imageView);
        executor.submit(new BitmapLoadTask (this, task));
    }

    //判断ImageView是否已被复用于其他图片
    boolean imageViewReused(LoadRequest photoToLoad) {
        String tag = (String) imageViews.get(photoToLoad.imageView);
        if (tag == null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }
}
