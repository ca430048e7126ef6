package com.pritanor.common.util;

import android.content.Context;

import com.pritanor.common.base.Global;

/**
 * 界面相关的上下文工具, backed by Global (set in MApp.onCreate).
 */
public class UIUtils {
    public static Context getContext() {
        return Global.mContext;
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
