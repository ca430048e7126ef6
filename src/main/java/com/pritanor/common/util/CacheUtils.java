/*
 * Two-level string cache keyed by URL, with a size-bounded in-memory LruCache in front of a
 * DiskLruCache that the constructor opens once. saveCache writes a value to both levels. getCache
 * checks memory first and falls back to disk, where each entry begins with a timestamp line and
 * counts as missing once it is three minutes old. getLocalCache copies each disk hit back into
 * memory, so later reads of that key skip the disk. The writer fields are shared by every
 * cacheToLocal call on one instance.
 */
package com.pritanor.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.pritanor.common.base.Global;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * 这个类责任：
 * 1.用于缓存数据
 *
 *
 */
public class  CacheUtils {
    /**
     * 缓存在磁盘中的唯一名称
     */
    public static final String UNIQUENAME = "";
    /**
     * 内存缓存的内存大小
     */
    public static final int MEMORY_CAHCE_SIZE = 1024 * 1024 * 5;
    /**
     * 磁盘缓存中的磁盘大小
     */
    public static final int DISK_CAHCE_SIZE = 1024 * 1024 * 10;
    /**
     * 缓存的时长
     */
    public static final long DURATION_TIME = 1000 * 60 * 3;
    /**
     * 内存缓存的map
     */
    private LruCache<String, String> mMemoryCache = new LruCache<String, String>(MEMORY_CAHCE_SIZE) {
        // Sizes each entry by the value's byte length in the platform default charset, so the
        // capacity of 5 × 1024 × 1024 = 5,242,880 bounds bytes rather than entry count, and least
        // recently used entries are evicted once it is exceeded.
        @Override
        protected int sizeOf(String key, String value) {
            return value.getBytes().length;
        }
    };
    private DiskLruCache mDiskLruCache;
    /**
     * The writer chain is built by cacheToLocal and closed in its finally block; as fields rather
     * than locals, these are shared by every write made through one instance.
     */
    private BufferedWriter mBw;
    private OutputStream mOs;
    private PrintWriter mWriter;

    /**
     * 1.在其构造方法中初始化好了DiskLruCache
     */
    public CacheUtils() {
        try {
            File cacheDir = getDiskCacheDir(Global.mContext, UNIQUENAME);
            // The app's version code is the cache version, so after a version change the library
            // discards entries written under the old one.
            int appVersion = PackageUtlis.getVersionCode(Global.mContext);
            //上面是版本号  下面是每个key对应的value值的个数
            int valueCount = 1;
            mDiskLruCache = DiskLruCache.open(cacheDir, appVersion, valueCount, DISK_CAHCE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Uses the external cache dir when storage is mounted or built in and the context returns
        // one; otherwise it uses the internal cache dir.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取内存中的缓存
     *
     * @param url
     * @return
     */
    public String getMemoryCache(String url) {
        return mMemoryCache.get(url);
    }

    /**
     * 将数据缓存到内存中
     *
     * @param url
     * @param json
     */
    public void cacheToMemory(String url, String json) {
        mMemoryCache.put(url, json);
    }

    /**
     * 获取磁盘中的缓存
     *
     * @param url
     * @return
     */
    public String getLocalCache(String url) {
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(url);
            if (snapshot != null) {
                // Reading goes through an editor rather than the snapshot's own stream; if the
                // entry is already being edited or has changed, edit() returns null and the method
                // returns null.
                DiskLruCache.Editor edit = snapshot.edit();
                if (edit != null) {
                    InputStream inputStream = edit.newInputStream(0);
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    // The first line is the elapsedRealtime stamp written by cacheToLocal, in
                    // milliseconds since boot.
                    String cacheTimeMillis = br.readLine();
                    long cacheTime = Long.parseLong(cacheTimeMillis);
                    long currentTime = SystemClock.elapsedRealtime();
                    // DURATION_TIME is 180,000 ms: stored at 1,000 and read at 150,000 gives
                    // 149,000, a hit; read at 182,000 gives 181,000, expired.
                    if (currentTime - cacheTime < DURATION_TIME) {//数据未过期
                        String temp = null;
                        StringBuilder sb = new StringBuilder();
                        // Remaining lines are joined with no separator, so line breaks inside the
                        // stored value do not come back.
                        while ((temp = br.readLine()) != null) {
                            sb.append(temp);
                        }
                        br.close();
                        // Refills the memory level so the next getCache for this key is served
                        // without disk I/O.
                        cacheToMemory(url, sb.toString());
                        edit.commit();

                        return sb.toString();
                    } else {//数据过期
                        // An expired entry is not removed; it stays on disk and keeps yielding
                        // null until cacheToLocal overwrites it.
                        br.close();
                        edit.commit();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached when there is no entry, no editor, an expired entry or an IOException.
        return null;
    }

    /**
     * 将数据缓存到本地
     *
     * @param url
     * @param json
     */
    public void cacheToLocal(String url, String json) {
        try {
            DiskLruCache.Editor edit = mDiskLruCache.edit(url);
            mOs = edit.newOutputStream(0);
            mWriter = new PrintWriter(mOs);
            mBw = new BufferedWriter(mWriter);
            // The entry layout is a timestamp line followed by the value, which getLocalCache
            // reads in that order.
            long cacheTime = SystemClock.elapsedRealtime();
            mBw.write(String.valueOf(cacheTime));
            mBw.newLine();
            mBw.write(json);
            mBw.flush();
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(mOs);
            IOUtils.close(mWriter);
            IOUtils.close(mBw);
        }
    }

    /**
     * 2.从内存缓存获取数据  从磁盘中缓存获取数据
     *
     * @param url
     * @return
     */
    public String getCache(String url) {
        String json = null;
        //看缓存中有没有数据 有数据则返回
        json = getMemoryCache(url);//从内存缓存中获取数据
        // An empty string counts as a miss just like null, so an empty cached value always falls
        // through to disk.
        if (!TextUtils.isEmpty(json)) {//内存缓存中有数据
            //内存中存在缓存对象
            //使用内存缓存的数据
            LogUtils.d("从内存中获取到");
        } else {
            // getLocalCache already stores a disk hit in memory; this branch only logs it.
            json = getLocalCache(url);//从磁盘中获取数据
            if (!TextUtils.isEmpty(json)) {
                //磁盘中存在缓存对象
                //将磁盘中的数据缓存到内存中
                LogUtils.d("从磁盘中获取到");
            } else {
                return null;
            }
        }
        return json;
    }

    /**
     * 3.保存数据
     *
     * @param url
     * @param json
     */
    public void saveCache(String url, String json) {
        //当加载到数据之后 一地址当做key,将数据缓存给map
        cacheToMemory(url, json);
        //将数据缓存到本地
        cacheToLocal(url, json);
    }
}
