/*
 * Settings screen. Every row's click goes through one shared listener, which dispatches on the
 * view id. The cache size appears in a label, and clearing goes through a confirm panel whose
 * visibility is tracked in isShowClearWindow. A bottom dialog starts the password change by mobile
 * or email, and a RESULT_OK from that screen closes settings. Logout sends a request through
 * CommonProtocol. When onSucceccData gets status 1000, it blanks the stored token, resets
 * MApp.userInfo and finishes. The logout and user rows show only when a token is stored, and the
 * password row only when the "is_commont_login" preference is true.
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.CacheDataManager;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.pritanor.model.protocal.CommonProtocol;

import mapp.MApp;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    /**
     * Sent with the password-change launch and checked again in onActivityResult. Both places must
     * use this same value.
     */
    private static final int REQUST_CODE_UPDATA_PSW = 104;
    private ImageView imagebuttonBack;
    private TextView tvLogout;
    private RelativeLayout rllAdress;
    private TextView tvDivider2;
    private RelativeLayout rllUser;
    private RelativeLayout rllAboutUs;
    private RelativeLayout rllCache;
    private TextView tvHuancundaxiao;
    private RelativeLayout rllShowClearCacheWindow;
    private TextView tvCacerClear;
    private TextView tvEnsureClear;
    private RelativeLayout rllChangePaw;
    private ImageView ivSelectedXiugaimima;
    private TextView tvDivider9;
    private CommonProtocol mCommonProtocol;
    private TextView tvCancer;
    private TextView tvMoblie;
    private TextView tvEmail;
    /**
     * Holds the current password-way dialog. It is set to null on dismiss, so changePsw builds a
     * new one each time.
     */
    private Dialog dialog;

    /**
     * Ids from both the layout and the inflated dialog reach this switch. A new clickable view
     * needs a case here as well as a setOnClickListener call.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebutton_back:
                    finish();
                    break;
                case R.id.rll_adress:
                    openAdaressManager();
                    break;
                case R.id.rll_user:
                    UserInfoActivity();
                    break;
                case R.id.rll_about_us:
                    showAboutUs();
                    break;
                case R.id.rll_cache:
                    isClearCache();
                    break;
                case R.id.rll_show_clear_cache_window:
                    // A tap on the panel area hides it.
                    rllShowClearCacheWindow.setVisibility(View.GONE);
                    break;
                case R.id.tv_cacer_clear:
                    cancerClear();
                    break;
                case R.id.tv_ensure_clear:
                    ensureClear();
                    break;
                case R.id.rll_change_paw:
                    changePsw();
                    break;
                case R.id.tv_logout:
                    logout();
                    break;
                case R.id.tv_cancer:
                    dismissDialog();
                    break;
                // Each option closes the dialog before it starts the password screen, and the type
                // string is set by which view was tapped.
                case R.id.tv_moblie:
                    dismissDialog();
                    enterChangePswActivity("mobile");
                    break;
                case R.id.tv_email:
                    dismissDialog();
                    enterChangePswActivity("email");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvDivider2 = (TextView) findViewById(R.id.tv_divider2);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        rllAdress = (RelativeLayout) findViewById(R.id.rll_adress);
        rllUser = (RelativeLayout) findViewById(R.id.rll_user);
        rllAboutUs = (RelativeLayout) findViewById(R.id.rll_about_us);
        rllCache = (RelativeLayout) findViewById(R.id.rll_cache);
        tvHuancundaxiao = (TextView) findViewById(R.id.tv_huancundaxiao);

        // If reading the size throws, the exception is only printed and the label keeps its layout
        // text.
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(Global.mContext);
            tvHuancundaxiao.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rllShowClearCacheWindow = (RelativeLayout) findViewById(R.id.rll_show_clear_cache_window);
        tvCacerClear = (TextView) findViewById(R.id.tv_cacer_clear);
        tvEnsureClear = (TextView) findViewById(R.id.tv_ensure_clear);
        // Starts hidden, matching the initial false of isShowClearWindow.
        rllShowClearCacheWindow.setVisibility(View.GONE);

        rllChangePaw = (RelativeLayout) findViewById(R.id.rll_change_paw);
        ivSelectedXiugaimima = (ImageView) findViewById(R.id.iv_selected_xiugaimima);

        tvDivider9 = (TextView) findViewById(R.id.tv_divider9);
        // Defaults to false, so the change-password row and its divider stay hidden unless the
        // flag was stored as true.
        boolean aBoolean = PreferencesUtils.getBoolean(this, "is_commont_login", false);
        rllChangePaw.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        tvDivider9.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    /**
     * Tracks whether the clear-cache panel is showing. ensureClear, cancerClear and isClearCache
     * keep it in step with the panel's visibility.
     */
    private boolean isShowClearWindow = false;
    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        rllAdress.setOnClickListener(mClickListener);
        rllUser.setOnClickListener(mClickListener);
        rllAboutUs.setOnClickListener(mClickListener);
        rllCache.setOnClickListener(mClickListener);
        tvCacerClear.setOnClickListener(mClickListener);
        tvEnsureClear.setOnClickListener(mClickListener);
        rllShowClearCacheWindow.setOnClickListener(mClickListener);
        rllChangePaw.setOnClickListener(mClickListener);
        tvLogout.setOnClickListener(mClickListener);
        findViewById(R.id.rel_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the common problems screen with an int "type" extra of 2.
                startActivity(new Intent(SettingActivity.this, CommonProblemsActivity.class)
                .putExtra("type", 2));
            }
        });
        findViewById(R.id.rel_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = SettingActivity.this.getPackageName();
                try {
                    // Asks a store app for this package's details page by the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.25pp.com/android/detail_7657656/" )));
                }
            }
        });
    }

    private void dismissDialog() {
        // Checking null and isShowing lets this run safely when no dialog was ever built or it is
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void changePsw() {
        // Each call creates a new dialog and replaces the field, so only the latest dialog can be
        // dismissed through dismissDialog.
        dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.dialog_choose_way, null, false);
        tvCancer = (TextView) view.findViewById(R.id.tv_cancer);
        tvMoblie = (TextView) view.findViewById(R.id.tv_moblie);
        tvEmail = (TextView) view.findViewById(R.id.tv_email);
        // The three dialog views use the shared listener, so their clicks reach the tv_cancer,
        // tv_moblie and tv_email cases.
        tvCancer.setOnClickListener(mClickListener);
        tvMoblie.setOnClickListener(mClickListener);
        tvEmail.setOnClickListener(mClickListener);
        dialog.setContentView(view);
        dialog.show();
    }

    private void enterChangePswActivity(String type) {
        Intent intent = new Intent(this, ChangeLoginPassWordActivity.class);
        intent.putExtra("type", type);
        // Started for a result. Only RESULT_OK with this request code closes settings in
        // onActivityResult.
        startActivityForResult(intent, REQUST_CODE_UPDATA_PSW);
    }

    private void logout() {

        // Shows a progress dialog before the request. onSucceccData dismisses it first thing when
        // a response comes back.
        DialogUtil.showDialog(this);
        mCommonProtocol = new CommonProtocol();
        mCommonProtocol.logout(this);
    }
    /**
     * 清除缓存干掉
     */
    private void ensureClear() {
        CacheDataManager.clearAllCache(Global.mContext);
        // The label is blanked, not recomputed, after clearing. It shows a size again only when
        // initView next runs.
        tvHuancundaxiao.setText("");
        isShowClearWindow = false;
        rllShowClearCacheWindow.setVisibility(View.GONE);
    }

    /**
     * 切换清除缓存弹窗的显示
     */
    private void cancerClear() {
        // Flips the panel: visible becomes hidden and hidden becomes visible, with the flag
        // changed to match.
        if (isShowClearWindow) {
            isShowClearWindow = false;
            rllShowClearCacheWindow.setVisibility(View.GONE);
        } else {
            isShowClearWindow = true;
            rllShowClearCacheWindow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示清理缓存弹窗
     */
    private void isClearCache() {
        // Always shows the panel, whatever it showed before.
        isShowClearWindow = true;
        rllShowClearCacheWindow.setVisibility(View.VISIBLE);
    }
    //跳转到AboutUsActivity
    private void showAboutUs() {
        Intent intent = new Intent(this, AboutUsAcitivity.class);
        startActivity(intent);
    }
    //跳转到用户信息界面UserInfoActivity
    private void UserInfoActivity() {
        Intent intent = new Intent(this, UserInfoActivity.class);
        startActivity(intent);
    }
    /**
     * 打开收货地址列表
     */
    private void openAdaressManager() {
        Intent intent = new Intent(this, AddressManagerActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        String spToken = PreferencesUtils.getString(Global.mContext, "sp_token");
        // isEmpty treats a missing token (null) and a blank token ("") alike, so both hide logout,
        // the user row and its divider.
        if (TextUtils.isEmpty(spToken)) {
            tvLogout.setVisibility(View.GONE);
            rllUser.setVisibility(View.GONE);
            tvDivider2.setVisibility(View.GONE);

        } else {
            tvLogout.setVisibility(View.VISIBLE);
            rllUser.setVisibility(View.VISIBLE);
            tvDivider2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // The response body is expected as a String in msg.obj. An empty string skips all
        // handling.
        String obj = (String) msg.obj;
        if (!obj.equals("")) {
            try {
                JSONObject object = new JSONObject(obj);
                int status = object.getInt("status");
                // Only status 1000 counts as a completed logout. Any other status, or a
                // JSONException, leaves the screen open and the session untouched.
                if (status == 1000) {
                    // Stores "" and does not remove the key, because the token checks here and in
                    // SplashActivity.isLogin treat "" as logged out.
                    PreferencesUtils.putString(this, "sp_token", "");
                    // Replaces the shared user info with a fresh empty bean, so later readers do
                    // not see the previous account.
                    MApp.userInfo = new UserShoppingInfoBean.DataBean();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password change keeps settings open. A successful one closes it too.
        if (requestCode == REQUST_CODE_UPDATA_PSW && resultCode == RESULT_OK) {
            finish();
        }
    }
}
