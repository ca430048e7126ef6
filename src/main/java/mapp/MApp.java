/*
 * Runs app-wide startup as the Tinker application-like delegate that receives the real
 * Application's lifecycle. The constructor stores the host Application in the static mApp.
 * onCreate then builds the shared singletons and initialises the scanner, crash handler, Meiqia
 * chat, Bugly and Umeng analytics against that context. The public static fields are global
 * mutable state that other screens read and write directly. onBaseContextAttached runs before
 * onCreate and installs MultiDex and Tinker patching.
 */
package mapp;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.CacheUtils;
import com.pritanor.common.util.CrashHandler;
import com.pritanor.common.util.LogUtils;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;

public class MApp extends DefaultApplicationLike {

    /**
     * Plain static flags with no synchronization, read and written from other classes; values live
     * only in memory and fall back to these defaults when the process restarts.
     */
    public static boolean isLogin = false;//登录登出监测
    public static boolean isrefresh = false;//购物车更新
    public static boolean changeUser = false;//用户更改
    public static boolean isVip = false;
    public static boolean isSelectAddress = false;//选择地址
    public static boolean gotoHome = false;
    public static String uniqueCode = "";
    public static String userName = "";
    public static String password = "";
    public static int catId = 1;
    public static int backId = 0;
    public static int backPosition = 0;
    public static boolean retryOrder = false;//是否是 重试订单的状态
    public static boolean readyUpData = false;//是否订单重新
    public static HashMap<String, String> map = new HashMap<>();

    public static Context mApp;
    /**
     * These three stay null until onCreate assigns them, so nothing may use them earlier.
     */
    public static CacheUtils mCacheUtils;
    public static OkHttpClient mClient;    // OKhttp 客户端
    public static UserShoppingInfoBean.DataBean userInfo;

    {
        // Instance initializer: it runs before the constructor body, so the social platform keys
        // are registered before onCreate.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
    }

    public MApp(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        // Most of the init calls in onCreate take this static context, so it must be set here,
        // before onCreate runs.
        mApp = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Global.init(mApp);
        mCacheUtils = new CacheUtils();
        mClient = new OkHttpClient();
        ZXingLibrary.initDisplayOpinion(mApp);
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.init(mApp);
        initMeiqiaSDK();
        // Starts as an empty DataBean, so userInfo is non-null from startup onward.
        userInfo = new UserShoppingInfoBean.DataBean();
        initBugly();
        initUM();
    }

    /**
     * 初始化友盟统计
     */
    private void initUM() {
        UMConfigure.init(mApp, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        MobclickAgent.setScenarioType(mApp, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 初始化腾讯Bugly
     */
    private void initBugly() {
        String packageName = mApp.getPackageName();
        // The process name is read from /proc because it tells the main process, whose name equals
        // the package name, apart from extra processes.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mApp);
        // Crash upload is enabled only in the main process, or when the name could not be read
        // (null); a process named as the package plus ":remote" would differ and not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 初始化友盟pushSDK
     */
    private void initYouMengSDK() {

        // Registers the device for Umeng push; the token only reaches the debug log, and a failure
        // logs neither its code nor its message.
        PushAgent mPushAgent = PushAgent.getInstance(mApp);
        //打开调试模式
        UMConfigure.setLogEnabled(true);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.d("sdk", "onSuccess:注册成功会返回 " + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils.d("sdk", "onSuccess:注册失败会返回 ");
            }
        });
    }


    /**
     * 初始化美洽SDK
     */
    private void initMeiqiaSDK() {
        String meiqiaKey = "YOUR_MEIQIA_APP_KEY";
        MQConfig.init(mApp, meiqiaKey, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Log.e("init convertion", "succ");
            }

            @Override
            public void onFailure(int code, String message) {
                //code 为错误码，message 为错误描述
                Log.e("init convertion", "" + message);
            }
        });
        // UI customisation is applied right after init is started, without waiting for the init
        // callback.
        customMeiqiaSDK();
    }


    /**
     * 美洽SDK自定义设置
     */
    private void customMeiqiaSDK() {
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.mipmap.backarrow;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it, which also strips the trailing NUL
     * padding because trim removes every char at or below a space; returns null if reading fails,
     * and the reader is closed on both paths.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when an exception was caught above.
        return null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installed in this earliest hook so classes outside the main dex can load by the time
        // onCreate runs; Beta.installTinker then sets up Tinker patching for this delegate.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Forwards to the host Application because this delegate is not itself an Application and
     * cannot register callbacks directly.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
