/*
 * Builds one shared Retrofit setup for the app and hands out its service interfaces, along with
 * helpers for request routing and signed headers. The first getInstance or getCaiRetrofit call
 * builds an OkHttp client whose application interceptor rewrites each URL through toServer and
 * adds JSON headers. It then creates all three service proxies from one Retrofit bound to the
 * production base URL. Code that builds plain OkHttp requests can use toServer and serverClient on
 * their own. getSignHead does not touch the client and builds a fresh header map on each call from
 * the device code, the current time and the stored token.
 */
package com.pritanor.model.protocal;

import com.pritanor.common.base.Global;
import com.pritanor.common.util.AESOperator;
import com.pritanor.common.util.Md5Utils;
import com.pritanor.common.util.PreferencesUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mapp.MApp;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile RetrofitManager mRetrofitManaget = null;
    String HOST_URL_PRODUCTION = "https://api.shop.example/";
    String HOST_URL_SANDBOX = "http://192.168.2.195:8080/";
    /**
     * In seconds, and used for connect, write and read alike.
     */
    private static final long DEFAULT_TIMEOUT = 5;

    private IRetrofitAPI mIRetrofitAPI;
    private IRetrofitAPIOnline mIRetrofitAPIOnline;     //生产
    public static final String COMMHEAD = "pritanorV2";
    /**
     * Static so getCaiRetrofit can return it; it stays null until an instance has been built.
     */
    public static CaiInterface caiApi;



    private RetrofitManager() {
        initRetrofitOnline();

    }

    public static RetrofitManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (mRetrofitManaget == null) {
            synchronized (RetrofitManager.class) {
                if (mRetrofitManaget == null) {
                    mRetrofitManaget = new RetrofitManager();
                }
            }
        }
        return mRetrofitManaget;
    }

    private void initRetrofitOnline() {

        // Any exception while building is only printed, and the service fields stay null, so the
        // getters then return null.
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request()
                                    .newBuilder()
                                    .url(toServer(chain.request().url().toString()))
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("Accept", "application/json")
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .addNetworkInterceptor(logging)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            // Each interface path resolves against the production base URL, and toServer may then
            // swap the host per request.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HOST_URL_PRODUCTION)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            mIRetrofitAPIOnline = retrofit.create(IRetrofitAPIOnline.class);

            mIRetrofitAPI = retrofit.create(IRetrofitAPI.class);
            // Assigned from inside the constructor, so this static field only gets a value once
            // getInstance has run.
            caiApi = retrofit.create(CaiInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The setting "pritanor.server" (a system property, e.g. http://127.0.0.1:8080/) points every
     * request at that shop server instead of the production hosts; without it a URL stays as it is.
     */
    public static String toServer(String url) {
        String server = System.getProperty("pritanor.server");
        // The pattern replaces only the leading scheme, host, optional port and first slash, and
        // keeps the path and query. For example, with the property set to a local server address
        // ending in a slash, a request for goods/list on the production host goes to goods/list on
        // that server. A URL with no slash after the host does not match and is returned
        // unchanged.
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    /** An OkHttp client whose requests follow the "pritanor.server" setting. */
    public static OkHttpClient serverClient() {
        // Builds a new client on each call, with none of the manager's headers, logging or
        // timeouts; only the host rewrite applies.
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .url(toServer(chain.request().url().toString())).build());
            }
        }).build();
    }

    public IRetrofitAPI getIRetrofitAPI() {
        return mIRetrofitAPI;
    }


    public IRetrofitAPIOnline getIRetrofitAPIOnline() {
        return mIRetrofitAPIOnline;
    }

    public static CaiInterface getCaiRetrofit() {
        // Builds the singleton first if needed, because only its constructor fills in caiApi.
        if (mRetrofitManaget == null) {
            getInstance();
        }
        return caiApi;
    }


    /** 签名头*/

    public static HashMap<String, String> getSignHead() {
        // The 14-digit time string is formatted in the GMT+08 zone, so it does not depend on the
        // device's own time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long now = System.currentTimeMillis();
        Date curDate = new Date();
        String time = formatter.format(curDate);

        // The sign is the MD5 of the device code, the time string and a fixed suffix, joined with
        // no separator.
        String sign = Md5Utils.md5(MApp.uniqueCode + time + "SIGN_SALT_PLACEHOLDER");

        String spToken = PreferencesUtils.getString(Global.mContext, "sp_token");
        // Milliseconds are divided by 1000 and truncated to whole seconds; for example, 1500 ms
        // becomes 1.
        int timeStamp = (int) (now / 1000);
        String pkey = null;
        try {
            // The device code and the time string are joined by a semicolon, encrypted and
            // trimmed; if encrypt throws, pkey stays null and is still put into the map.
            pkey = AESOperator.getInstance().encrypt(MApp.uniqueCode + ";" + time).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> hashHead = new HashMap<>();
        hashHead.put("timeStamp", timeStamp + "");
        hashHead.put("sign", sign);
        hashHead.put("pkey", pkey);
        // The token read from shared preferences under sp_token is stored exactly as the read
        // returns it.
        hashHead.put("token", spToken);
        return hashHead;
    }
}
