/*
 * Null-or-empty string check; a string of only spaces counts as not empty.
 */
package com.pritanor.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {
    /**
     * 判断字符串是否为空: null or "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
