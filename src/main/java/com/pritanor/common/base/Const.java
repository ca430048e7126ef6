package com.pritanor.common.base;

/**
 * 常量
 */
public class Const {
    /**
     * SharedPreferences key: true once the tutorial has been read, so the splash screen goes
     * straight to MainActivity.
     */
    public static final String isReader = "isReader";
}
