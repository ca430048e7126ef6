/*
 * Sends Retrofit calls asynchronously and hands each outcome to an IHttpCallBack as a tag string
 * plus an android.os.Message. The typed paths parse the JSON body, treat an integer status of
 * exactly 10 as success and map the body to a bean with Gson; any other status reports the body's
 * error or message text. query first looks in MApp.mCacheUtils under the MD5 of requestType
 * followed by what, and enqueues the call only on a miss; getNetWorkResponse then saves status-10
 * bodies under that same key. The raw post overloads skip status handling and pass the body string
 * through unchanged.
 */
package com.pritanor.model.protocal;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.Md5Utils;

import mapp.MApp;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseProtocal {

    /**
     * Receives every result. The first argument is the caller's requestType, or a message text in
     * the two-argument raw post. The Message carries either a Gson bean or a raw body string in
     * obj. On the typed paths, Message.what holds the caller's what number.
     */
    @SuppressWarnings("unused")
    public interface IHttpCallBack {
        void onSucceccData(final String what, final Message obj);

        void onFailData(final String what, final String msg);
    }

    /**
     * Cache key source shared by query and getCacheData. query must assign it just before
     * getCacheData, which hashes whatever the field holds at that moment.
     */
    private String url;

    /**
     * Fetches the service from the RetrofitManager singleton on each call instead of keeping a
     * reference, so subclasses go through the manager.
     */
    public IRetrofitAPI getIRetrofitAPI() {
        RetrofitManager instance = RetrofitManager.getInstance();
        IRetrofitAPI iRetrofitAPI = instance.getIRetrofitAPI();
        return iRetrofitAPI;
    }

    public IRetrofitAPIOnline getIRetrofitAPIOnline() {
        RetrofitManager instance = RetrofitManager.getInstance();
        IRetrofitAPIOnline iRetrofitAPIOnline = instance.getIRetrofitAPIOnline();
        return iRetrofitAPIOnline;
    }

    /**
     * Serves a typed request from cache when it can. On a hit, the callback runs synchronously
     * before query returns and call is never enqueued. On a miss, the callback comes later from
     * getNetWorkResponse. Either way the bean arrives in Message.obj, with what copied to
     * Message.what.
     */
    public <T> void query(final Class<T> clazz, final Call<JsonObject> call, IHttpCallBack mCallBack, String requestType, int what) {

        url = null;
        // Builds the key by plain concatenation; for example, requestType "mainad" and what 0 give
        // "mainad0", which getCacheData then hashes with Md5Utils.
        url = String.valueOf(requestType + what);

        String s = getCacheData();
        // isEmpty treats both a null and an empty cache result as a miss, so either one falls
        // through to the network.
        if (TextUtils.isEmpty(s)) {
            getNetWorkResponse(clazz, call, mCallBack, requestType, what);
        } else {
            getDataFromCacheData(clazz, mCallBack, s, requestType, what);
        }
    }

    /**
     * Raw variant with no status check and no bean. A non-null body is read into a string, passed
     * as Message.obj and tagged with the HTTP response message. A null body produces no callback
     * at all.
     */
    public void post(final Call<ResponseBody> call, IHttpCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        Message msg = Message.obtain();
                        msg.obj = json;
                        callBack.onSucceccData(response.message(), msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onFailData(response.message(), e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailData(t.getMessage(), t.getMessage());
            }
        });
    }

    /**
     * Same as the raw post above, but both outcomes are tagged with the caller's requestType, so a
     * listener shared by several requests can tell the replies apart.
     */
    public void post(final Call<ResponseBody> call, IHttpCallBack callBack, final String requestType) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        Message msg = Message.obtain();
                        msg.obj = json;
                        callBack.onSucceccData(requestType, msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onFailData(requestType, e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailData(requestType, t.getMessage());
            }
        });
    }

    /**
     * Passes 0 as what, so Message.what is 0 on success.
     */
    public <T> void post(Class<T> clazz, final Call<JsonObject> call, IHttpCallBack mCallBack,
                         final String requestType) {
        post(clazz, call, mCallBack, requestType, 0);
    }


    /**
     * Works like getNetWorkResponse, but it never reads or writes the cache, and a null body is
     * ignored with no toast and no callback. On failure, the text is the body's error field if
     * present, else its message field, else the literal "error".
     */
    public <T> void post(final Class<T> clazz, final Call<JsonObject> call, final IHttpCallBack callBack,
                         final String requestType, final int what) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.body() != null) {
                        String json = response.body().toString();
                        // A body without an integer "status" throws here and ends in the catch,
                        // which reports a failure.
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("status") == 10) {
                            Gson gson = new Gson();
                            T bean = gson.fromJson(json, clazz);
                            if(callBack != null) {
                                Message msg = Message.obtain();
                                msg.what = what;
                                msg.obj = bean;
                                callBack.onSucceccData(requestType, msg);
                            }
                        } else {
                            if(callBack != null) {
                                String msg = "error";
                                if (jsonObject.has("error")) {
                                    msg = jsonObject.getString("error");
                                } else {
                                    if (jsonObject.has("message")) {
                                        msg = jsonObject.getString("message");
                                    }
                                }
                                callBack.onFailData(requestType, msg);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailData(requestType, e.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callBack.onFailData(requestType, t.getMessage());
            }
        });
    }

    /**
     * Rebuilds the bean from a cached body string with the same Gson mapping as the network path.
     * Cached and fresh results therefore reach the callback in the same form, but the cached one
     * arrives synchronously.
     */
    private <T> void getDataFromCacheData(Class<T> clazz, IHttpCallBack mCallBack, String s, String requestType, int what) {
        Log.d("cache", s);
        Gson gson = new Gson();
        T bean = gson.fromJson(s, clazz);
        if (mCallBack != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = bean;
            mCallBack.onSucceccData(requestType, msg);
        }
    }

    /**
     * Network half of query: it enqueues the call, reports through the callback, and only then
     * caches successful bodies. A null body just shows a toast and leaves the callback unanswered.
     */
    private <T> void getNetWorkResponse(final Class<T> clazz, final Call<JsonObject> call, final IHttpCallBack mCallBack,
                                        final String requestType, final int what) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                try {
                    if (response.body() == null) {
                        Global.showToast("无更多数据");
                    } else {
                        String json = response.body().toString();
                        // A missing or non-integer status ends in the JSONException handler below,
                        // so nothing is cached for such a body.
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("status") == 10) {
                            Gson gson = new Gson();
                            T bean = gson.fromJson(json, clazz);
                            if (mCallBack != null) {
                                Message msg = Message.obtain();
                                msg.what = what;
                                msg.obj = bean;
                                mCallBack.onSucceccData(requestType, msg);
                            }
                        } else {
                            if (mCallBack != null) {
                                // For example, a body {"status":3,"message":"x"} has no error
                                // field, so onFailData receives "x".
                                String msg = "error";
                                if (jsonObject.has("error")) {
                                    msg = jsonObject.getString("error");
                                } else {
                                    if (jsonObject.has("message")) {
                                        msg = jsonObject.getString("message");
                                    }
                                }
                                mCallBack.onFailData(requestType, msg);
                            }
                        }
                        url = null;
                        // Rebuilt from this call's own requestType and what rather than read back
                        // from the field. The save therefore lands under the key query used for
                        // this request, even if url has been reassigned since.
                        url = String.valueOf(requestType + what);
                        String md5Code = Md5Utils.md5(url);
                        // The body is saved after the callback, and only when its status is 10. A
                        // later query with the same key is then served from it and never reaches
                        // the network.
                        if (jsonObject.getInt("status") == 10) {
                            MApp.mCacheUtils.saveCache(md5Code, json);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallBack != null) {
                        mCallBack.onFailData(requestType, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (mCallBack != null) {
                    mCallBack.onFailData(requestType, t.getMessage());
                }
            }
        });
    }

    /**
     * Uses what 0, so the cache key is requestType followed by "0".
     */
    public <T> void query(Class<T> clazz, final Call<JsonObject> call, IHttpCallBack mCallBack,
                          String requestType) {
        query(clazz, call, mCallBack, requestType, 0);
    }

    /**
     * Looks up the entry for the current url field, so callers must set url first, as query does.
     */
    private String getCacheData() {
        String md5Code = Md5Utils.md5(url);
        return MApp.mCacheUtils.getCache(md5Code);
    }


}
