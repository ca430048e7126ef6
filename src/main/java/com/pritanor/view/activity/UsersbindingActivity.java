/*
 * Completes a third-party sign-in by registering the account, with an optional invite code.
 * initView reads the openid, type and unionid extras. The register button or the skip link sends
 * them through CommonProtocol.nregister, the button with the typed invite code and the link with
 * 0. onSucceccData parses the JSON reply to the login_type request. Status 10 sets
 * LoginActivity.REGISTERED_SUCCESSFULLY and closes the screen. Status 10000 reports an invalid
 * invite code.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.protocal.CommonProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersbindingActivity extends BaseActivity {
    private CommonProtocol mCommonProtocol;
    private RelativeLayout rllTitle;
    private EditText tvUserName;
    private Button btnZhuce;
    private TextView tvSkip;
    private CheckBox checkAgreement;
    private TextView tvAgreement;

    //传递第三方的id
    private String openid = null;
    //传递第三方的类型
    private String type = null;
    //邀请码
    private int spokeId = 0;
    /**
     * Filled from the unionid extra and passed to nregister as its uid argument.
     */
    private String uid = null;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_yonghubangding;
    }

    @Override
    public void initView() {
        //接受传过来的第三方登录信息
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        type = intent.getStringExtra("type");
        uid = intent.getStringExtra("unionid");

        // initData also assigns a new CommonProtocol to this field. The click handlers use
        // whichever instance was assigned last.
        mCommonProtocol = new CommonProtocol();
        //控件初始化
        tvUserName = (EditText) findViewById(R.id.tv_user_name);
        btnZhuce = (Button) findViewById(R.id.btn_zhuce);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        checkAgreement = (CheckBox) findViewById(R.id.check_agreement);
        // The box starts checked, so the register button stays clickable until the user unchecks
        // it.
        checkAgreement.setChecked(true);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(UsersbindingActivity.this, 0xffffffff);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        //设置接口监听的方法
        btnZhuce.setOnClickListener(clickListener);
        tvSkip.setOnClickListener(clickListener);
        checkAgreement.setOnClickListener(clickListener);
        tvAgreement.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For both register and skip, the click does nothing when any of the three extras is
            // missing.
            if (v.getId() == R.id.btn_zhuce) { //绑定并注册


                //第三方信息都不为空的情况下才发送请求
                if (openid == null || type == null || uid == null) {
                } else {

                    // The invite code is typed into the tv_user_name field. Empty input sends
                    // invite code 0. Non-digits or values above 2147483647 show a toast and send
                    // nothing.
                    spokeId = 0;
                    if (!TextUtils.isEmpty(tvUserName.getText().toString().trim())) {
                        try {
                            spokeId = Integer.parseInt(tvUserName.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            Global.showToast("邀请码无效");
                            return;
                        }
                    }
                    mCommonProtocol.nregister(openid, spokeId, type, uid, UsersbindingActivity.this);
                }
            } else if (v.getId() == R.id.tv_skip) {    //绑定跳过
                //第三方信息都不为空的情况下才发送请求
                if (openid == null || type == null || uid == null) {
                } else {
                    // Skip sends invite code 0 and ignores the agreement box. The box only changes
                    // the register button's clickable state.
                    mCommonProtocol.nregister(openid, 0, type, uid, UsersbindingActivity.this);
                }
            } else if (v.getId() == R.id.check_agreement) { //协议CheckBox
                // setClickable(false) blocks taps on the register button only. The skip link stays
                // active either way.
                if (checkAgreement.isChecked()) {
                    btnZhuce.setClickable(true);
                } else {
                    btnZhuce.setClickable(false);
                }
            } else if (v.getId() == R.id.tv_agreement) { //协议
                //跳转到注册协议的界面
                Intent intent = new Intent(UsersbindingActivity.this, WebActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void initData() {
        mCommonProtocol = new CommonProtocol();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        String result = (String) msg.obj;
        // The reply is assumed to be a String, and an empty one is ignored. A missing status key
        // throws JSONException, which is only logged.
        if (!result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (requestType.equals("login_type")) {
                    // Status 10000 repeats the client-side invalid-invite message. Statuses other
                    // than 10000 and 10 leave the screen unchanged.
                    if (status == 10000) {
                        Global.showToast("邀请码无效");
                    } else if (status == 10) {

                        //注册成功后可以直接登入界面

                        LoginActivity.REGISTERED_SUCCESSFULLY = true;
                        this.finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
