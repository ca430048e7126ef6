/*
 * Launch screen. On the first run it records a unique code taken from the current time and stores
 * it in MApp.uniqueCode. It reads the app version into static fields and the preferences. It sets
 * MApp.isLogin from the stored token, and when a token is present it fetches shopping info so that
 * onSucceccData can set MApp.isVip. After a 2000 ms delay it opens MainActivity or
 * TutorialActivity, based on the Const.isReader preference, and finishes.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Const;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.widget.AdaptiveImageView;

import mapp.MApp;

public class SplashActivity extends BaseActivity {

    /**
     * Filled by getVersion. It stays null if the package lookup fails.
     */
    public static String VERSIONNAME;
    private AdaptiveImageView mImageView;
    public static int VERSIONCODE;
    private Long installTime;
    private CommonProtocol mCommonProtocol;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

        // The "0" key works as a first-run marker. On its default "0" it is set to "1", and the
        // current time in milliseconds is saved once as "unique".
        if (PreferencesUtils.getString(this,"0","0").equals("0")){
            PreferencesUtils.putString(this,"0","1");
            PreferencesUtils.putString(this,"unique",System.currentTimeMillis()+"");
        }

        MApp.uniqueCode=PreferencesUtils.getString(this,"unique");
        mImageView = (AdaptiveImageView) findView(R.id.iv_splash);
        showAnimation();
        getVersion();
        isLogin();
    }

    private void showAnimation() {
        // Posting on the image view delays navigation by 2000 ms. finish after each start keeps
        // the splash out of the back stack.
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean aBoolean = PreferencesUtils.getBoolean(SplashActivity.this, Const.isReader);
                if (aBoolean) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Only the shopping-info response is handled. isVip is copied into MApp.isVip as true or
        // false.
        if(requestType.equals( "get_user_shopping_info")){
            UserShoppingInfoBean shoppingInfoBean = (UserShoppingInfoBean)msg.obj;
            boolean isVip = shoppingInfoBean.getData().isIsVip();
            if(isVip){
                MApp.isVip = true;

            }else {
                MApp.isVip = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Global.setNoStatusBarFullMode(this);
        /*进入全面屏imageview显示不全*/
        boolean b = Global.checkDeviceHasNavigationBar(this);
        if (b){
            // On devices with a navigation bar the decor padding is reset to zero so the splash
            // image fills the screen.
            getWindow().getDecorView().setPadding(0,0,0,0);
        }

    }

    //获取版本名称和版本code
    public void getVersion() {

        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // packageInfo is null only after NameNotFoundException. The static fields then keep their
        // earlier values and no version code is stored.
        if (packageInfo != null){
            VERSIONCODE = packageInfo.versionCode;
            VERSIONNAME = packageInfo.versionName;
            PreferencesUtils.putInt(this, "VERSIONCODE", VERSIONCODE);
        }
    }

    public void isLogin() {
        final String isLogin = PreferencesUtils.getString(Global.mContext, "sp_token");
        // Any non-empty token counts as logged in and starts the user info request. An empty or
        // missing token sets MApp.isLogin to false with no request.
        if (!TextUtils.isEmpty(isLogin)) {
            MApp.isLogin = true;
                getUseInfo();

        } else {

            MApp.isLogin = false;
        }
    }
    private void getUseInfo() {
        mCommonProtocol = new CommonProtocol();
        mCommonProtocol.getUserShoppingInfo(SplashActivity.this,this);
    }


}
