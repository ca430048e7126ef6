/*
 * Registers an account by email: the user enters an address, asks for an emailed code, types the
 * code and a password twice, and optionally has a member code filled in. Both requests go through
 * one CommonProtocol, and their replies come back to onSucceccData, which branches on the reply
 * type string. If the fragment arguments carry "vipUrl", the lookup reply sets mSpokeId, which
 * register() later sends. All validation and server messages appear in one banner TextView that
 * hides itself two seconds after the latest message.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.AESOperator;
import com.pritanor.common.util.TimeCount;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.SpokeIdBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.WebActivity;
import com.pritanor.view.activity.ZhuCeActivity;

import mapp.MApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱注册
 */
public class MailRegisterFragment extends BaseFragment implements BaseProtocal.IHttpCallBack {

    /**
     * Opens WebActivity with extra "type" set to 0 when tapped; it has its own listener, not
     * mClickListener.
     */
    TextView txtProtocol;
    private RelativeLayout rlMailRoot;

    private EditText tvPhone;
    private TextView tvCheckSms;
    private EditText tvCheckCode;
    private EditText tvLoginPaw;
    private EditText tvLoginPawCheck;
    private EditText tvHuiyuanmaName;
    private ImageView imagebuttonReadXieyiSate;
    private TextView ivReadXieyi;
    private TextView tvZhuce;

    private TextView tvShowDialog; //上方显示信息dialog
    /**
     * Countdown tied to the send-code button, 60 s in 1 s ticks. It starts only when a mail-code
     * reply has status 10 and is cancelled in onDestroy.
     */
    private TimeCount mTimeCount;
    private CommonProtocol mCommonProtocol;

    /**
     * Value sent as the member id on registration. It stays at the int default 0 unless the
     * member-code lookup reply sets it; typing in the member-code field does not change it.
     */
    private int mSpokeId;
    /**
     * Shared by the register button, agreement text, send-code button and root layout, and
     * dispatches on the clicked view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the agreement text toggles the checkbox.
            // Root-layout clicks match no branch and do nothing.
            if (v.getId() == R.id.iv_read_xieyi) {
                imagebuttonReadXieyiSate.setSelected(!imagebuttonReadXieyiSate.isSelected());
            } else if (v.getId() == R.id.tv_check_sms) {
                getSMSCode();
            } else if (v.getId() == R.id.tv_zhuce) {
                register();
            }

        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.item_mail_zhuce;
    }


    @Override
    public void initView() {
        rlMailRoot = (RelativeLayout) findView(R.id.rl_mail_root);

        tvPhone = (EditText) findView(R.id.tv_phone);
        tvCheckSms = (TextView) findView(R.id.tv_check_sms);
        tvCheckCode = (EditText) findView(R.id.tv_check_code);
        tvLoginPaw = (EditText) findView(R.id.tv_login_paw);
        tvLoginPawCheck = (EditText) findView(R.id.tv_login_paw_check);
        tvHuiyuanmaName = (EditText) findView(R.id.tv_huiyuanma_name);
        imagebuttonReadXieyiSate = (ImageView) findView(R.id.imagebutton_read_xieyi_sate);
        ivReadXieyi = (TextView) findView(R.id.iv_read_xieyi);
        tvZhuce = (TextView) findView(R.id.tv_zhuce);
        txtProtocol = (TextView) findView(R.id.txt_protocol);
        tvShowDialog = (TextView) findView(R.id.tv_show_dialog);

        // 60000 ms total with 1000 ms ticks gives 60 ticks on tvCheckSms.
        mTimeCount = new TimeCount(60000, 1000, tvCheckSms);

        // The agreement starts ticked, so register() passes the agreement check unless the user
        // unticks it.
        imagebuttonReadXieyiSate.setSelected(true);
    }

    @Override
    public void initListener() {
        tvZhuce.setOnClickListener(mClickListener);
        ivReadXieyi.setOnClickListener(mClickListener);
        tvCheckSms.setOnClickListener(mClickListener);
        rlMailRoot.setOnClickListener(mClickListener);
        txtProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type", 0));
            }
        });

    }

    @Override
    public void initData() {
        // Created before the arguments are read so that the member-code lookup below has a
        // protocol to call.
        mCommonProtocol = new CommonProtocol();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String vipUrl = bundle.getString("vipUrl");
            if (vipUrl != null && mCommonProtocol != null) {
                mCommonProtocol.getVipCode(this, vipUrl);
            }
        }
    }

    /**
     * 获取邮箱验证码
     */
    private void getSMSCode() {
        String mail = tvPhone.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(mail)) {
            showDiaLog("请输入邮箱");
        } else if (!Utils.isEmail(mail)) {
            showDiaLog("请输入正确的邮箱");
        } else if (mCommonProtocol != null) {
            // The reply arrives in onSucceccData with type "mail_code".
            mCommonProtocol.getMailCode(mail, this);
        }
    }


    /**
     * 注册
     */
    public void register() {

        // Registration runs only when Global.isFastClick() returns true; otherwise the tap does
        // nothing.
        if (Global.isFastClick()) {
            String mail = tvPhone.getText().toString().trim().replace(" ", "");
            String smsCode = tvCheckCode.getText().toString().trim().replace(" ", "");
            String password = tvLoginPaw.getText().toString().trim().replace(" ", "");
            String passwordRepeat = tvLoginPawCheck.getText().toString().trim().replace(" ", "");
            String vipCode = tvHuiyuanmaName.getText().toString().trim().replace(" ", "");

            if (vipCode == null) mSpokeId = 0;

            // Checks run in order and only the first failure is shown. For example, matching
            // passwords "abc" with the agreement ticked get past every earlier check and then fail
            // the length check, since 3 < 6.
            if (TextUtils.isEmpty(mail)) {
                showDiaLog("请输入邮箱");
            } else if (!Utils.isEmail(mail)) {
                showDiaLog("请输入正确的邮箱");
            } else if (TextUtils.isEmpty(smsCode)) {
                showDiaLog("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                showDiaLog("请输入密码");
            } else if (TextUtils.isEmpty(passwordRepeat)) {
                showDiaLog("请再次输入密码");
            } else if (!password.equals(passwordRepeat)) {
                showDiaLog("两次输入的密码不一致");
            } else if (!imagebuttonReadXieyiSate.isSelected()) {
                showDiaLog("请阅读O2Ovip用户注册协议");
            } else if (password.length() < 6 || password.length() > 20) {
                showDiaLog("请输入6-20位登录密码");
            } else { //注册
                if (mCommonProtocol != null) {
                    try {
                        // Both passwords are encrypted before sending. If encryption throws, the
                        // stack trace is printed and no request is made. The reply arrives with
                        // type "mail_reqister".
                        password = AESOperator.getInstance().encrypt(password);
                        passwordRepeat = AESOperator.getInstance().encrypt(passwordRepeat);
                        mCommonProtocol.mailRegister(mail, password, passwordRepeat, mSpokeId, smsCode, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onSucceccData(String type, Message msg) {
        // The three branches are separate ifs that test different type strings, so at most one
        // runs per reply.
        if (type.equals("mail_code")) {  //获取邮箱验证码
            String html = (String) msg.obj;
            // An empty reply body returns before parsing.
            if (html.equals("")) return;
            try {

                JSONObject data = new JSONObject(html);
                String msgg = data.getString("msg");
                String dataa = data.optString("data");
                int code = data.getInt("status");
                // Status 10 is treated as success. The countdown starts only while the fragment
                // has an activity, and the server message is shown in every parsed case.
                if (code == 10 && getActivity() != null) {
                    mTimeCount.start();
                }
                showDiaLog(msgg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (type.equals("mail_reqister")) {  //邮箱注册
            String html = (String) msg.obj;
            if (html.equals("")) return;
            try {

                JSONObject data = new JSONObject(html);
                String msgg = data.getString("msg");
                int code = data.getInt("status");
                // A toast shows the server message for every parsed reply, whatever its status.
                Toast.makeText(mActivity, msgg, Toast.LENGTH_SHORT).show();
                if (code == 10) {
                    //注册成功保存用户名和密码
                    MApp.userName = tvPhone.getText().toString().trim();
                    MApp.password = tvLoginPaw.getText().toString().trim();

                    ((ZhuCeActivity)mActivity).finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (type.equals("get_vip_code_tyep")) { //获取会员码id
            String html = (String) msg.obj;
            if (html.equals("")) return;
            Gson gson = new Gson();
            // Parses the reply into SpokeIdBean, then stores its spoke id and shows it as the
            // member code.
            SpokeIdBean spokeIdBean = gson.fromJson(html, SpokeIdBean.class);
            mSpokeId = spokeIdBean.getData().getSpokeId();
            tvHuiyuanmaName.setText(mSpokeId + "");
            // Reveals the scan-success label in the fragment's root view.
            mRoot.findViewById(R.id.txt_scan_succ).setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onFailData(String type, String msg) {
        // Failure messages are shown unless they are empty.
        if (!msg.equals(""))
            showDiaLog(msg);
    }

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; it only
     * schedules the banner hide.
     */
    private Handler mHandler = new Handler();

    /**
     * dialog 提示
     */
    public void showDiaLog(String mess) {
        tvShowDialog.setVisibility(View.VISIBLE);
        tvShowDialog.setText(mess);
        // Every call replaces any pending hide with its own, 2000 ms after the latest message.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the banner; the view stays in place, ready for the next message.
                tvShowDialog.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from updating the button after destroy; nulling it means
        // a second destroy skips the cancel.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }

}
