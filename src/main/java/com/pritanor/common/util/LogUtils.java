/*
 * Wraps android.util.Log and uses the shared tag unless the caller passes one.
 */
package com.pritanor.common.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "pritanor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs at error level with the full stack trace.
     */
    public static void e(Throwable tr) {
        Log.e(TAG, tr.getMessage(), tr);
    }
}
