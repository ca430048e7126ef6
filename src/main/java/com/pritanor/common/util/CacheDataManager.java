package com.pritanor.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import mapp.MApp;

/**
 * 缓存管理: size and clearing of the app's internal and external cache folders, which hold the
 * request cache (CacheUtils) and Glide's image cache.
 */
public class CacheDataManager {

    /**
     * 获取缓存大小, e.g. "0K", "512.25KB", "1.5MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(requestCacheDir(context));
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存. The request cache lives in these folders too, so MApp gets a fresh CacheUtils:
     * the old one would still serve cleared data from memory and write to a journal that no
     * longer exists.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(requestCacheDir(context));
        MApp.mCacheUtils = new CacheUtils();
    }

    /**
     * The external cache folder when CacheUtils.getDiskCacheDir writes the request cache there (the
     * same condition), else null: the request cache is then inside the internal one.
     */
    private static File requestCacheDir(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()
                ? context.getExternalCacheDir() : null;
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位: below 1 KB gives "0K"; otherwise KB, MB, GB or TB with up to two decimals.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}
