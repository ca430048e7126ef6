/*
 * Reads a text asset into one string, ready for JSON parsing.
 */
package com.pritanor.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取assets目录下的json文件数据
 */
public class GetJsonDataUtil {

    /**
     * Whole text of assets/fileName (UTF-8, line breaks dropped); whatever was read before an
     * error.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine drops the line breaks, so the lines are joined end to end with nothing
            // between them.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            // Runs on success and on failure; a reader that stayed null because open failed is
            // skipped.
            IOUtils.close(bf);
        }
        return stringBuilder.toString();
    }
}
