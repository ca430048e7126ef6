/*
 * Fetches a URL through the shared OkHttp client MApp.mClient and caches the raw response body in
 * MApp.mCacheUtils under the MD5 of the URL. It returns the body as a string, as an object of
 * mClss, or as a list of type. setParams must run first to fix the url, then one setOn…Listener
 * call triggers the load. A cached body is delivered at once on the calling thread. Otherwise the
 * request is enqueued and the listener is called from OkHttp's callback thread. Which constructor
 * was used decides which parse method has a target type.
 */
package com.pritanor.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mapp.MApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http请求工具类
 */
public class HttpUtils<T> {
    /**
     * Stays null until setParams runs, and getCacheData hashes it.
     */
    private String url;
    /**
     * Read only by parseListJson; must describe the list type, for example a TypeToken's
     * getType().
     */
    private Type type;
    /**
     * Read only by parseJson, so only the Class constructor gives setOnGetDataListener something
     * to parse into.
     */
    private Class<T> mClss;

    public HttpUtils() {
    }

    public HttpUtils(Class<T> clss) {
        this.mClss = clss;
    }

    public HttpUtils(Type type) {
        this.type = type;
    }

    public void setParams(String url, Map<String, String> params) {
        this.url = getUrlfromMapParams(url, params);
    }

    /**
     * 设置获取数据的监听
     *
     * @param onGetDataListener
     */
    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        // Any non-empty cached body wins, so the network is not contacted for this url while an
        // entry exists.
        String result = getCacheData();
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("从网络中加载数据");
            loadNetData(UIUtils.getContext(), url, onGetDataListener);
        } else {
            LogUtils.d("从缓存中加载数据");
            T data = parseJson(result);
            if (onGetDataListener != null) {
                onGetDataListener.onSuccess(data);
            }
        }
    }

    public void setOnGetListDataListener(OnGetListDataListener onGetListDataListener) {
        String result = getCacheData();
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("从网络中加载数据");
            loadNetListData(UIUtils.getContext(), url, onGetListDataListener);
        } else {
            LogUtils.d("从缓存中加载数据");
            List<T> data = parseListJson(result);
            if (onGetListDataListener != null) {
                onGetListDataListener.getListData(data);
            }
        }
    }

    /**
     * 表示返回的是String类型的数据，或者解析成其他类型的方法
     *
     * @param onGetStringDataListener
     */
    public void setOnGetStringDataListener(OnGetStringDataListener onGetStringDataListener) {
        String result = getCacheData();
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("从网络中加载数据");
            loadStringNetData(UIUtils.getContext(), url, onGetStringDataListener);
        } else {
            LogUtils.d("从缓存中加载数据");
            if (onGetStringDataListener != null) {
                onGetStringDataListener.getStringData(result);
            }
        }
    }

    /**
     * 从网络中加载返回的是String类型的方法，或者其他类型的数据
     *
     * @param context
     * @param url
     * @param onGetStringDataListener
     */
    private void loadStringNetData(Context context, final String url, final OnGetStringDataListener onGetStringDataListener) {
        // On a non-2xx response the body is closed before reporting, for example as "HTTP 404". On
        // success, string() reads the whole body and closes it.
        Call call = getCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (onGetStringDataListener != null) {
                    onGetStringDataListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (onGetStringDataListener != null) {
                        onGetStringDataListener.onFailure(new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                String result = response.body().string();
                //保存json数据到本地
                String valueFromMd5 = Md5Utils.md5(url);
                // The string variant caches without parsing, so any 2xx body is stored.
                MApp.mCacheUtils.saveCache(valueFromMd5, result);
                if (onGetStringDataListener != null) {
                    onGetStringDataListener.getStringData(result);
                }
            }
        });
    }

    /**
     * 异步从网络加载数据，解析成实体类对象并缓存
     */
    private void loadNetData(Context context, final String url, final OnGetDataListener onGetDataListener) {

        Call call = getCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (onGetDataListener != null) {
                    onGetDataListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (onGetDataListener != null) {
                        onGetDataListener.onFailure(new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                String result = response.body().string();
                //解析json数据，转换成实体类对象
                T data = parseJson(result);
                //保存json数据到本地
                String valueFromMd5 = Md5Utils.md5(url);
                MApp.mCacheUtils.saveCache(valueFromMd5, result);
                if (onGetDataListener != null) {
                    onGetDataListener.onSuccess(data);
                }
            }
        });
    }

    private void loadNetListData(Context context, final String url, final OnGetListDataListener onGetListDataListener) {
        Call call = getCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (onGetListDataListener != null) {
                    onGetListDataListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (onGetListDataListener != null) {
                        onGetListDataListener.onFailure(new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                String result = response.body().string();
                //解析json数据，转换成实体类对象
                List<T> data = parseListJson(result);
                //保存json数据到本地
                String valueFromMd5 = Md5Utils.md5(url);
                MApp.mCacheUtils.saveCache(valueFromMd5, result);
                if (onGetListDataListener != null) {
                    onGetListDataListener.getListData(data);
                }
            }
        });
    }

    /**
     * 获取一个Call对象
     *
     * @param url
     * @return
     */
    private Call getCall(String url) {
        // Builder defaults to GET with no headers, so params reach the server only through the
        // query string.
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        return MApp.mClient.newCall(request);
    }

    //解析json
    private T parseJson(String result) {
        Gson gson = new Gson();
        // A new Gson is created per call. mClss is null unless the Class constructor was used.
        return gson.fromJson(result, mClss);
    }

    private List<T> parseListJson(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, type);
    }

    /**
     * 将参数和url拼到一起，形成完整的url
     *
     * @param url
     * @param params
     * @return
     */
    public static String getUrlfromMapParams(String url, Map<String, String> params) {
        // Both null and empty urls are rejected, but an empty params map returns the url
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null");
        }
        if (params == null) {
            throw new IllegalArgumentException("params can not be null");
        }
        if (params.size() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(url + "?");
            Set<Map.Entry<String, String>> entries = params.entrySet();
            // Pairs follow the map's iteration order, and values are not URL-encoded. For example,
            // "/list" with {page=2, size=10} gives "/list?page=2&size=10" for a map that iterates
            // in that order.
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "&");
            }
            String urlStr = sb.toString();
            // A non-empty map always leaves one trailing "&", and lastIndexOf removes only that
            // one.
            if (urlStr.contains("&")) {
                urlStr = urlStr.substring(0, urlStr.lastIndexOf("&"));
            }
            return urlStr;
        }
        return url;
    }

    public static String getImageUrl(String pageProPath) {
        return null;
    }

    /**
     * onFailure receives the IOException from OkHttp, or one naming the code of a non-2xx answer.
     * Parse errors thrown in the response callback never reach it.
     */
    public interface OnGetDataListener<T> {
        void onFailure(Exception e);
        void onSuccess(T data);
    }

    public interface OnGetListDataListener<T> {
        void onFailure(Exception e);
        void getListData(List<T> list);
    }

    public interface OnGetStringDataListener<T> {
        void onFailure(Exception e);
        void getStringData(String data);
    }

    /**
     * 获取本地缓存数据
     *
     * @return
     */
    private String getCacheData() {
        // The key includes the query string, so the same path with different params is cached
        // separately.
        String valueFromMd5 = Md5Utils.md5(url);
        return MApp.mCacheUtils.getCache(valueFromMd5);
    }
}
