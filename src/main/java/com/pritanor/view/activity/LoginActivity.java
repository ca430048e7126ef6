/*
 * Drives sign-in for the app, either by user name and password or through a WeChat or QQ
 * authorization obtained from the Umeng social SDK. A password login encrypts the password and
 * sends it through CommonProtocol. A third-party login sends the returned openid, unionid and type
 * string through the same protocol. Both come back in onSucceccData or onFailData. The third-party
 * ids are kept in fields, so later steps can reuse them: opening the binding screen on an unbound
 * result, or retrying the login in onResume once a registration sets the static flag. A status of
 * 10 stores the token, broadcasts a LoginEvenBus event, updates the MApp flags and closes the
 * screen.
 */
package com.pritanor.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.AESOperator;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.LoginEvenBus;
import com.pritanor.model.protocal.CommonProtocol;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;
import java.util.Map;

import mapp.MApp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {


    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    /**
     * 请输入用户名
     */
    private EditText tvUserName;
    /**
     * 请输入登录密码
     */
    private EditText tvUserPaw;
    /**
     * 忘记密码？
     */
    private TextView tvUserPawForget;
    /**
     * 登录
     */
    private Button tvLogin;
    /**
     * 注册
     */
    private TextView tvZhuce;
    /**
     * qq登陆
     */
    private ImageView ivQq;
    /**
     * 微信登陆
     */
    private ImageView ivWeixin;
    /**
     * 第三方登陆id
     */
    private String uid = "";
    /**
     * 第三方登陆openid
     */
    private String openid = "";
    /**
     * 第三方登陆类型
     */
    private String type = "";
    /**
     * 新浪微博登录
     */
    private ImageView ivWeibo;
    /**
     * Created in initData and used by every login request; login() skips work while it is null.
     */
    private CommonProtocol mCommonProtocol;
    /**
     * 是否是注册成功后联动进行的登陆
     */
    public static boolean REGISTERED_SUCCESSFULLY = false;
    private TextView tvShowDialog;
    /**
     * Set to true after a password login is sent and false after a third-party one is sent; the
     * value is saved as "is_commont_login" once the login succeeds.
     */
    private boolean isCommentLogin = false;
    /**
     * Only used to hide the message view, so clearing all of its callbacks cancels nothing else.
     */
    private Handler mHandler=new Handler();

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        dialog=new ProgressDialog(this);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvUserName = (EditText) findViewById(R.id.tv_user_name);
        tvUserPaw = (EditText) findViewById(R.id.tv_user_paw);
        tvUserPawForget = (TextView) findViewById(R.id.tv_user_paw_forget);
        tvLogin = (Button) findViewById(R.id.tv_login);
        tvZhuce = (TextView) findViewById(R.id.tv_zhuce);
        ivQq = (ImageView) findViewById(R.id.iv_qq);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        ivWeibo = (ImageView) findViewById(R.id.iv_weibo);
        tvShowDialog = (TextView) findViewById(R.id.tv_show_dialog);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        tvLogin.setOnClickListener(mClickListener);
        tvZhuce.setOnClickListener(mClickListener);
        tvUserPawForget.setOnClickListener(mClickListener);
        ivWeixin.setOnClickListener(mClickListener);
        ivWeibo.setOnClickListener(mClickListener);
        ivQq.setOnClickListener(mClickListener);
        tvUserPaw.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Acts only on key-down of Enter, so the release of the same key does not start a
                // second login. Every other key returns false and keeps its normal handling in the
                // field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    tvLogin.performClick();//模拟点击
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a registration, retries the third-party login with the ids kept from the earlier
        // authorization. It does this only when no token is stored yet and both openid and uid are
        // non-empty.
        if (REGISTERED_SUCCESSFULLY) {
            String sp_token = PreferencesUtils.getString(LoginActivity.this, "sp_token");
            if (type.equals("wechat")) {
                if (sp_token.equals("") && !openid.equals("") && !uid.equals("")) {
                    mCommonProtocol.tplogin(openid, type, uid, this);
                }
            } else if (type.equals("qq")) {
                if (sp_token.equals("") && !openid.equals("") && !uid.equals("")) {
                    mCommonProtocol.tplogin(openid, type, uid, this);
                }
            }
        }

        // When MApp carries credentials, fills the fields and starts a password login at once. A
        // success then clears them and opens MemberVipXufeiActivity.
        if (!TextUtils.isEmpty(MApp.userName)) {
            tvUserName.setText(MApp.userName);
            tvUserPaw.setText(MApp.password);
            tvLogin.performClick();
        }

    }

    @Override
    public void initData() {
        // Pre-fills the user name saved by the last successful login.
        String sp_user = PreferencesUtils.getString(this, "sp_user");
        tvUserName.setText(sp_user);
        mCommonProtocol = new CommonProtocol();
        UMShareConfig config = new UMShareConfig();
        // Asks the Umeng SDK to run authorization whenever getPlatformInfo fetches user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imagebutton_back:
                    // Both the back icon and the system back key set this flag before the screen
                    // closes.
                    MApp.gotoHome = true;
                    finish();
                    break;
                case R.id.tv_user_paw_forget:
                    Intent intent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_login:
                    login();
                    break;
                case R.id.tv_zhuce:
                    intent = new Intent(LoginActivity.this, ZhuCeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_qq:
                    qqLogin();
                    break;
                case R.id.iv_weixin:
                    weixinlogin();
                    break;
                case R.id.iv_weibo:
                    sinaLogin();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MApp.gotoHome = true;
    }

    /**
     * 微信登陆
     */
    private void weixinlogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (!isWXAppInstalled) {
            Toast.makeText(LoginActivity.this, "微信未安装", Toast.LENGTH_SHORT).show();
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            Toast.makeText(LoginActivity.this, "微信版本过低", Toast.LENGTH_SHORT).show();
        } else {
            authorization(SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * QQ is checked through the installed-package scan; Weibo has no such check.
     */
    private void qqLogin() {

        if (isQQClientAvailable(this)) {
            authorization(SHARE_MEDIA.QQ);
        } else {
            Toast.makeText(LoginActivity.this, "QQ未安装", Toast.LENGTH_SHORT).show();
        }
    }

    private void sinaLogin() {
        authorization(SHARE_MEDIA.SINA);
    }

    /**
     * @param context
     * @return true 表示已安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package for the QQ package name and returns at the first match; a
        // null list gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private ProgressDialog dialog;

    /**
     * The platform is captured as share_media, and the callbacks use it to pick the login type. A
     * Weibo result only closes the progress dialog and sends no server login.
     */
    private void authorization(final SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                try {
                    SocializeUtils.safeCloseDialog(dialog);
                    // Keeps the unionid and openid in fields, so onResume and the unbound-user
                    // branch of onSucceccData can reuse them later.
                    uid = data.get("unionid");
                    openid = data.get("openid");
                    if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                        type = "wechat";
                        mCommonProtocol.tplogin(openid, type, uid, LoginActivity.this);
                        isCommentLogin = false;
                    } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                        type = "qq";
                        mCommonProtocol.tplogin(openid, type, uid, LoginActivity.this);
                        isCommentLogin = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Global.showToast("授权失败");
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Global.showToast("授权取消");
                SocializeUtils.safeCloseDialog(dialog);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng SDK so that the listener given to getPlatformInfo
        // can receive the outcome of the authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录请求
     */
    private void login() {
        // A request is sent only when Global.isFastClick() returns true and the protocol exists.
        if (Global.isFastClick() && mCommonProtocol != null) {
            // Every space is removed, including inner ones, so "ab c" is sent as "abc".
            String userName = tvUserName.getText().toString().trim().replace(" ", "");
            String password = tvUserPaw.getText().toString().trim().replace(" ", "");
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                try {
                    DialogUtil.showDialog(this);
                    // Only the AES-encrypted password is sent. An encryption exception is caught,
                    // so nothing is sent and isCommentLogin stays unchanged.
                    String encrypt = AESOperator.getInstance().encrypt(password);
                    mCommonProtocol.login(encrypt, userName, this);
                    isCommentLogin = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showDiaLog("账号和密码不能为空");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Every response closes the loading dialog before parsing. An empty body then does nothing
        // more.
        DialogUtil.dimissDialog();
        String obj = (String) msg.obj;
        if (!obj.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(obj);
                String pager = jsonObject.getString("msg");
                String data = jsonObject.getString("data");
                int status = jsonObject.getInt("status");
                // The server's "msg" text is shown for every status, including success.
                showDiaLog(pager);
                if (requestType.equals("login_type")) {
                    // 3003 on a third-party login opens UsersbindingActivity with the kept openid,
                    // type and unionid, but only when openid and type are set.
                    if (status == 3003) {//用户未绑定
                        if (!openid.equals("") && !type.equals("")) {
                            Intent intent = new Intent(this, UsersbindingActivity.class);
                            intent.putExtra("openid", openid);
                            intent.putExtra("type", type);
                            intent.putExtra("unionid", uid);
                            startActivity(intent);
                        }
                    }
                }
                // Status 10 means success. The token is then read from the nested "data" JSON, and
                // the flags are set before finish().
                if (status == 10) {
                    if (data != null) {
                        JSONObject jData = new JSONObject(data);
                        String token = jData.getString("token");
                        PreferencesUtils.putString(this, "sp_token", "");
                        PreferencesUtils.putString(this, "sp_token", token);
                        // Saves the trimmed name from the field, and initData shows it again next
                        // time.
                        PreferencesUtils.putString(this, "sp_user", tvUserName.getText().toString().trim());
                        setResult(this.RESULT_OK);
                        EventBus.getDefault().post(new LoginEvenBus(true));
                        MApp.isLogin = true;
                        MApp.changeUser = true;
                        if (!TextUtils.isEmpty(MApp.userName)) {
                            MApp.userName = "";
                            MApp.password = "";
                            Intent intent = new Intent(this, MemberVipXufeiActivity.class);
                            startActivity(intent);
                        }
                        if (isCommentLogin) {
                            PreferencesUtils.putBoolean(LoginActivity.this, "is_commont_login", true);
                        } else {
                            PreferencesUtils.putBoolean(LoginActivity.this, "is_commont_login", false);
                        }
                        tvLogin.setEnabled(true);
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailData(String requestType, String str) {
        DialogUtil.dimissDialog();
        // An empty failure text is ignored entirely, so the MApp login flags keep their values.
        if (!TextUtils.isEmpty(str)) {
            showDiaLog(str);
            MApp.isLogin = false;
            MApp.changeUser = false;
        }
    }

    /**
     * The message is shown for 500 ms. Each call replaces any pending hide with its own, 500 ms
     * after the latest message.
     */
    public void showDiaLog(String msg) {
        tvShowDialog.setVisibility(View.VISIBLE);
        tvShowDialog.setText(msg);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvShowDialog.setVisibility(View.GONE);
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending hide so it cannot run against the views of a destroyed activity.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }
}
