/*
 * Reads the app's own version code through the package manager; a failed lookup is logged and
 * turns into 0.
 */
package com.pritanor.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtlis {
    /**
     * 版本号, 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no optional package details, as only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return 0;
        }
    }
}
