/*
 * Measures a single file or a whole directory tree in bytes and converts the total to B, KB, MB or
 * GB, rounded to two decimals. getFileSize picks between the single-file path and the recursive
 * directory path, then passes the byte count to convertSize. If measuring throws, the error is
 * logged and fileSize keeps its initial 0, so the result is 0.
 */
package com.drasafen.gold;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// 文件长度单位定义：:1=B, 2=KB, 3=MB, 4=GB
public class FileSizeUtils {

    // 根据指定的单位自动转换文件大小
    private static double convertSize(long size, int type) {
        double result = 0;

        // A point as the decimal separator whatever the device's locale, so Double.valueOf reads it back.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

        // Each unit divides by a power of 1024 and rounds through the format. For example, 1536
        // bytes with type 2 gives 1.5, which formats as "1.50" and reads back as 1.5. A type
        // outside 1 to 4 falls to default and returns 0.
        switch (type) {
            case 1:// B
                result = Double.valueOf(df.format((double) size));
                break;
            case 2:// KB
                result = Double.valueOf(df.format(size / 1024.0));
                break;
            case 3:// MB
                result = Double.valueOf((df.format(size / 1048576.0)));
                break;
            case 4:// GB
                result = Double.valueOf((df.format(size / 1073741824.0)));
                break;
            default:
                break;
        }

        return result;
    }

    // 获取指定文件大小
    public static double getFileSize(String path, int type) {
        File file = new File(path);
        long fileSize = 0;

        try {
            if (file.isDirectory())// 计算文件夹大小
                fileSize = getDirectoryBytes(file);
            else
                // 获取文件大小
                fileSize = getFileBytes(file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return convertSize(fileSize, type);
    }

    // 获取文件大小
    private static long getFileBytes(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    // 获取目录文件大小
    private static long getDirectoryBytes(File dir) throws IOException {
        long size = 0;
        File[] files = dir.listFiles();
        // Each call adds up one directory level and recurses into subdirectories, so nested files
        // are counted once each.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirectoryBytes(files[i]);
            } else {
                size += getFileBytes(files[i]);
            }
        }
        return size;
    }
}
