/*
 * Validates a phone number and sends a verification-code request, or validates phone, code and a
 * new password typed twice and sends a password reset, both through one CommonProtocol. Both
 * requests answer through this fragment's onSucceccData or onFailData, which tell them apart by
 * request type and read a numeric status from the JSON reply. initData must run before a code can
 * be requested, because it creates the protocol object.
 */
package com.pritanor.view.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.TimeCount;
import com.pritanor.common.util.Utils;
import com.pritanor.model.protocal.CommonProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRetrievePawPhone extends BaseFragment {
    private static final String TAG = "FragmentRetrievePawPhone";
    private EditText tvPhone;//密码重置手机号
    private EditText tvVerification;//密码重置验证码
    private EditText tvPassword;//设置密码
    private EditText tvConfirmPassword;//确认密码
    private TextView tvCheckCode;//验证码
    private TextView btComplete;
    private CommonProtocol mCommonProtocol;
    private TimeCount mTimeCount;

    @Override
    public int getLayoutRes() {
        return R.layout.item_zhaohuimima_phone;
    }

    @Override
    public void initView() {
        tvPhone = (EditText) findView(R.id.tv_phone);//密码重置手机号
        tvVerification = (EditText) findView(R.id.tv_user_name);//密码重置验证码
        tvPassword = (EditText) findView(R.id.tv_login_paw);//设置密码
        tvConfirmPassword = (EditText) findView(R.id.tv_login_paw_check);//确认密码
        tvCheckCode = (TextView) findView(R.id.tv_check_code);//验证码
        btComplete = (TextView) findView(R.id.tv_zhuce);//提交
        // Built once with the code button and the values 60000 and 1000; it is started only when a
        // code request comes back with status 10, so a refused request never starts it.
        mTimeCount = new TimeCount(60000, 1000, tvCheckCode);
    }

    @Override
    public void initListener() {
        tvCheckCode.setOnClickListener(mClickListener);
        btComplete.setOnClickListener(mClickListener);

    }

    @Override
    public void initData() {
        mCommonProtocol = new CommonProtocol();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_check_code) {//获取验证码
                requestVerificationCode();
            } else if (v.getId() == R.id.tv_zhuce) {//修改密码
                passwoRdretrieval();
            }
        }
    };

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        // Spaces are removed before checking, so input typed as "12 34" is checked and sent as
        // "1234".
        String phone = tvPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            Global.showToast("请输入手机号码");
        } else if (!Utils.isMobileNO(phone)) {
            Global.showToast("请输入正确的手机号码");
        } else {
            // Skips the request without any message if initData has not yet created the protocol.
            if (mCommonProtocol != null) {
                mCommonProtocol.getRetrievePhoneCode(phone, this);
            }
        }
    }

    /**
     * 修改密码
     */
    private void passwoRdretrieval() {
        String phone = tvPhone.getText().toString().replace(" ", "");
        String verification = tvVerification.getText().toString().replace(" ", "");
        String password = tvPassword.getText().toString().replace(" ", "");
        String confirmpassword = tvConfirmPassword.getText().toString().replace(" ", "");
        // Checks run in this order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(phone)) {
            Global.showToast("请输入手机号码");
        } else if (!Utils.isMobileNO((phone))) {
            Global.showToast("请输入正确的手机号码");
        } else if (verification.equals("")) {
            Global.showToast("请输入验证码");
        } else if (password.equals("")) {
            Global.showToast("请输入设置密码");
        } else if (confirmpassword.equals("")) {
            Global.showToast("请输入确认密码");
        } else if (password.length() < 6 || password.length() > 16) {
            Global.showToast(" 密码须由6-16个字符组成");
        } else if (!(password.equals(confirmpassword))) {
            Global.showToast("密码不一致");
        } else {
            // This dialog is dismissed at the start of onSucceccData and of onFailData.
            DialogUtil.showDialog(getActivity());
            mCommonProtocol.resetPasswords(phone, verification, password, confirmpassword, this, mActivity);
        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // The reply is expected as a JSON string; an empty string skips all handling.
        String obj = (String) msg.obj;
        if (!obj.equals("")) {
            // If parsing fails, the stack trace is printed and status stays 0, which matches no
            // branch below, so no toast is shown.
            int status = 0;
            try {
                status = new JSONObject(obj).getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any request type other than the reset type is handled as the verification-code
            // reply.
            if (requestType == "to_reset_your_password_type") {
                // For a reset, 1001 reports a wrong code and keeps the screen open; 10 closes the
                // hosting activity.
                if (status == 1001) {
                    Global.showToast("验证码错误");
                } else if (status == 10) {
                    mActivity.finish();
                    Global.showToast("重置成功");
                }
            } else {
                if (status == 10) {
                    Global.showToast("验证码发送成功");
                    mTimeCount.start();
                }
                if (status == 3003) {
                    Global.showToast("用户不存在！");
                }
                if (status == 1002) {
                    Global.showToast("验证码发送过于频繁");
                }
            }
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        // Only the dialog is dismissed; no message is shown, and a failed code request leaves the
        // timer unstarted.
        DialogUtil.dimissDialog();
    }
}
