/*
 * Reads and writes strings, ints and booleans in one private SharedPreferences file named by
 * PREFERENCE_NAME. Each call fetches the file through getSp, and every put commits synchronously
 * and returns whether the write succeeded.
 */
package com.pritanor.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类, all in one file.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() finishes the write before returning, so this blocks the calling thread; its
        // boolean reports whether the write succeeded.
        return getSp(context).edit().putString(key, value).commit();
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return getSp(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getSp(context).edit().putInt(key, value).commit();
    }

    /**
     * -1 when the key is absent.
     */
    public static int getInt(Context context, String key) {
        // A stored -1 therefore reads the same as an absent key.
        return getSp(context).getInt(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getSp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * false when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }
}
