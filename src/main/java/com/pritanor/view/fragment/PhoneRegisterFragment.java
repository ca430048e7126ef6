/*
 * Registers a user by phone number. The SMS button checks the number and requests a code, and a
 * reply with status 10 starts mTimeCount on that button. The register button checks every field in
 * a fixed order, encrypts both passwords with AESOperator and sends them with the phone number,
 * the code and the member code. Replies are told apart by request type; a status-10 registration
 * reply stores the credentials in MApp and closes the host activity. A "vipUrl" argument makes the
 * fragment fetch the member code at start. Problems are shown in tvShowDialog, which hides itself
 * after 2 s.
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
import com.pritanor.common.util.DialogUtil;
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
 * 手机号注册模块
 */
public class PhoneRegisterFragment extends BaseFragment implements BaseProtocal.IHttpCallBack{
    private EditText tvPhone,tvCheckNumber,tvLoginPaw,tvLoginPawCheck,tvHuiyuanmaName;
    private TextView tvCheckSms,ivReadXieyi;
    private TextView tvZhuce;
    private ImageView imagebuttonReadXieyiSate;
    private CommonProtocol mCommonProtocol;
    /**
     * Member code sent with the registration. It is 0 when the field is empty, and a fetched vip
     * code also sets it.
     */
    private int mSpokeId;
    private TimeCount mTimeCount;
    private TextView tvShowDialog;
    private RelativeLayout rlPhoneRoot;
    /**
     * Used only by showDiaLog, to schedule the hiding of the message bar.
     */
    private Handler mHandler = new Handler();
    TextView txtProtocol;

    /**
     * The root layout and every text field share this listener too, but only three view ids do
     * anything; taps elsewhere fall through.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the agreement text toggles the checkbox. It starts selected in initView.
            if (v.getId() == R.id.iv_read_xieyi){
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
        return R.layout.item_phone_zhuce;
    }

    @Override
    public void initView() {
        tvPhone = (EditText) findView(R.id.tv_phone);
        tvCheckSms = (TextView) findView(R.id.tv_check_sms);
        tvCheckNumber = (EditText) findView(R.id.tv_check_code);
        tvLoginPaw = (EditText) findView(R.id.tv_login_paw);
        tvLoginPawCheck = (EditText) findView(R.id.tv_login_paw_check);
        tvHuiyuanmaName = (EditText) findView(R.id.tv_huiyuanma_name);
        tvZhuce = (TextView) findView(R.id.tv_zhuce);
        ivReadXieyi = (TextView)findView(R.id.iv_read_xieyi);
        imagebuttonReadXieyiSate = (ImageView)findView(R.id.imagebutton_read_xieyi_sate);
        tvShowDialog = (TextView)findView(R.id.tv_show_dialog);
        rlPhoneRoot = (RelativeLayout)findView(R.id.rl_phone_root);
        // The agreement starts out accepted, and register refuses to continue while it is
        // deselected.
        imagebuttonReadXieyiSate.setSelected(true);
        txtProtocol = (TextView)findView(R.id.txt_protocol);
        // Started only after a successful SMS reply, and cancelled in onDestroy.
        mTimeCount = new TimeCount(60000, 1000, tvCheckSms);
    }
    @Override
    public void initListener() {
        tvZhuce.setOnClickListener(mClickListener);
        ivReadXieyi.setOnClickListener(mClickListener);
        tvCheckSms.setOnClickListener(mClickListener);
        rlPhoneRoot.setOnClickListener(mClickListener);
        tvPhone.setOnClickListener(mClickListener);
        tvCheckNumber.setOnClickListener(mClickListener);
        tvLoginPaw.setOnClickListener(mClickListener);
        tvLoginPawCheck.setOnClickListener(mClickListener);
        tvHuiyuanmaName.setOnClickListener(mClickListener);
        txtProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),WebActivity.class).putExtra("type",0));
            }
        });
    }

    @Override
    public void initData() {
        mCommonProtocol = new CommonProtocol();
        // With no arguments, or no "vipUrl" among them, no request is made and the user fills in
        // the member code field.
        Bundle bundle = getArguments();
        if (bundle != null){
            String vipUrl = bundle.getString("vipUrl");
            if (vipUrl!=null){
                if (mCommonProtocol!=null){
                    mCommonProtocol.getVipCode(this,vipUrl);
                }
            }
        }
    }
    /**
     * 获取验证码
     */
    private void getSMSCode() {
        // Empty input, and a number that Utils.isMobileNO rejects, each stop here with a message
        // and no request.
        String PhoneNumber = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(PhoneNumber)) {
            showDiaLog("请输入手机号码");
            return;
        }
        if (!Utils.isMobileNO(PhoneNumber)) {
            showDiaLog("请输入正确的手机号码");
            return;
        }
        if (mCommonProtocol != null) {
            // Whichever reply callback arrives closes the loading dialog opened here.
            DialogUtil.showDialog(getActivity());
            mCommonProtocol.getSMSCode(PhoneNumber, this);
        }
    }

    public void register() {
        // The whole body runs only when Global.isFastClick() returns true; otherwise the tap is
        // ignored without a message.
        if (Global.isFastClick()) {
            // All spaces are removed, not only the outer ones; for example, "12 34" becomes
            // "1234".
            String PhoneNumber = tvPhone.getText().toString().trim().replace(" ", "");
            String checkNumber = tvCheckNumber.getText().toString().trim().replace(" ", "");
            String LoginPaw = tvLoginPaw.getText().toString().trim().replace(" ", "");
            String LoginPawCheck = tvLoginPawCheck.getText().toString().trim().replace(" ", "");
            String huiyyuanma = tvHuiyuanmaName.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(huiyyuanma)){
                mSpokeId = 0;
            }else {
                // Non-numeric or out-of-int-range input is reported here, before any of the
                // checks below.
                try {
                    mSpokeId = Integer.parseInt(huiyyuanma);
                } catch (NumberFormatException e) {
                    showDiaLog("请输入正确的会员码");
                    return;
                }
            }

            // The checks run in this order and stop at the first failure, so only one message
            // shows. For example, "abc" typed twice with the agreement accepted passes every check
            // until the length rule.
            if (TextUtils.isEmpty(PhoneNumber)) {
                showDiaLog("请输入手机号码");
                return;
            }
            if (!Utils.isMobileNO(PhoneNumber)) {
                showDiaLog("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(checkNumber)) {
                showDiaLog("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(LoginPaw)) {
                showDiaLog("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(LoginPawCheck)) {
                showDiaLog("请再次输入密码");
                return;
            }
            if (!LoginPaw.equals(LoginPawCheck)) {
                showDiaLog("两次输入的密码不一致");
                return;
            }
            if (!imagebuttonReadXieyiSate.isSelected()) {
                showDiaLog("请阅读O2Ovip用户注册协议");
                return;
            }
            // Length counts characters after the spaces are removed. 6 to 20 inclusive passes, so
            // 5 or 21 fails.
            if (LoginPaw.length()<6||LoginPaw.length()>20){
                showDiaLog("请输入6-20位登录密码");
                return;
            }

            if (mCommonProtocol != null) {
                try {
                    DialogUtil.showDialog(getActivity());
                    // Both entries are encrypted, although they are equal at this point. An
                    // exception from encryption or from the request is printed, and nothing else
                    // is shown.
                    String encryptPassword = AESOperator.getInstance().encrypt(LoginPaw);
                    String encryptPasswordCheck = AESOperator.getInstance().encrypt(LoginPawCheck);
                    mCommonProtocol.phoneRegister(PhoneNumber,encryptPassword,encryptPasswordCheck, mSpokeId, checkNumber, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        if (requestType.equals("msm_code")) {
            String returnData = (String) msg.obj;
            // An empty body ends handling without a message. A reply missing "msg" or "status"
            // throws JSONException, which is caught and printed, so no message shows.
            if (returnData.equals("")) {
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(returnData);
                String message = jsonObject.getString("msg");
                // The value is unused; a missing "data" key does not skip the message and countdown.
                jsonObject.optString("data");
                int status = jsonObject.getInt("status");
                // The server message shows for every parsed reply. Only status 10 starts the
                // countdown, and only while the fragment is attached to an activity.
                showDiaLog(message);
                if (status == 10) {
                    if (getActivity() != null){
                        mTimeCount.start();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestType.equals("phone_reqister")) {
            String returnData = (String) msg.obj;
            if (returnData.equals("")) {
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(returnData);
                String message = jsonObject.getString("msg");
                int status = jsonObject.getInt("status");

                Toast.makeText(mActivity,message,Toast.LENGTH_SHORT).show();
                // Status 10 counts as success here. The phone number and password are read again
                // from their fields and trimmed, then kept in MApp. The host must be a
                // ZhuCeActivity for the cast to hold.
                if (status == 10) {
                    MApp.userName = tvPhone.getText().toString().trim();
                    MApp.password = tvLoginPaw.getText().toString().trim();
                    ((ZhuCeActivity)mActivity).finish();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestType.equals("get_vip_code_tyep")) {
            String returnData = (String) msg.obj;
            if (returnData.equals("")) {
                return;
            }
            Gson gson = new Gson();
            // The returned spoke id replaces mSpokeId and is written into the member code field as
            // text, and the scan success label is shown.
            SpokeIdBean spokeIdBean = gson.fromJson(returnData,SpokeIdBean.class);
            mSpokeId = spokeIdBean.getData().getSpokeId();
            tvHuiyuanmaName.setText(""+mSpokeId);
            mRoot.findViewById(R.id.txt_scan_succ).setVisibility(View.VISIBLE);
        }



    }

    @Override
    public void onFailData(String requestType, String errorMessage) {
        DialogUtil.dimissDialog();
        // An empty error message only closes the dialog.
        if (!errorMessage.equals("")) {
            showDiaLog(errorMessage);
        }
    }
    /**
     * Each call replaces any pending hide with its own, 2 s after the latest message.
     */
    public void showDiaLog(String message){
        tvShowDialog.setVisibility(View.VISIBLE);
        tvShowDialog.setText(message);
        // Clearing every callback on mHandler drops the previous hide. For example, messages at 0
        // s and 1.5 s leave the bar visible until 3.5 s.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvShowDialog.setVisibility(View.GONE);
            }
        },2000);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer runs once the fragment is gone. The null check makes
        // a second call do nothing.
        if (mTimeCount != null){
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }
}
