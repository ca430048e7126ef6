package com.pritanor.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具类
 */
public class IOUtils {
    /**
     * 关闭流: null is ignored and a failing close is only logged. Returns true when nothing is
     * left open.
     */
    public static boolean close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                LogUtils.e(e);
                return false;
            }
        }
        return true;
    }
}
