/*
 * Resets a password by email in two steps. One button asks the server to send a code to the
 * address, and the other submits the address, the code and the new password typed twice. Both
 * requests go through the CommonProtocol created in initData, and both replies reach
 * onSucceccData, which tells them apart by requestType and reacts to the status number. The
 * 60-second countdown on the code button starts only when the code request reports status 10.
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

public class FragmentRetrievePawMail extends BaseFragment {

    /**
     * Holds the email address that both requests send.
     */
    private EditText tvPhone;
    private EditText tvVerification;
    private EditText tvPassword;
    private EditText tvConfirmPassword;
    private TextView tvCheckCode;
    private TextView btComplete;
    private CommonProtocol mCommonProtocol;
    private TimeCount mTimeCount;

    @Override
    public int getLayoutRes() {

        return R.layout.item_zhaohuimima_mail;
    }

    @Override
    public void initView() {

        tvPhone = (EditText) findView(R.id.tv_phone);
        // The code input is the view whose id is tv_user_name.
        tvVerification = (EditText) findView(R.id.tv_user_name);
        tvPassword = (EditText) findView(R.id.tv_login_paw);
        tvConfirmPassword = (EditText) findView(R.id.tv_login_paw_check);
        tvCheckCode = (TextView) findView(R.id.tv_check_code);
        btComplete = (TextView) findView(R.id.tv_zhuce);
        // Runs for 60000 ms in 1000 ms ticks on the code button, and is started only after a
        // successful send.
        mTimeCount = new TimeCount(60000, 1000, tvCheckCode);
    }

    @Override
    public void initListener() {

        tvCheckCode.setOnClickListener(mClickListener);
        btComplete.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tv_check_code) {

                requestVerificationCode();
            } else if (v.getId() == R.id.tv_zhuce) {

                passwoRdretrieval();
            }
        }
    };

    private void requestVerificationCode() {

        // Spaces are removed anywhere in the text, not only at the ends, before the empty and
        // email checks.
        String phone = tvPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            Global.showToast("请输入邮箱");
        } else if (!Utils.isEmail(phone)){
            Global.showToast("请输入正确的邮箱");
        }else if ( mCommonProtocol!=null){

            mCommonProtocol.getRetrieveMailCode(phone,this);
        }

    }

    private void passwoRdretrieval() {

        String phone = tvPhone.getText().toString().replace(" ", "");
        String verfic = tvVerification.getText().toString().replace(" ", "");
        String password = tvPassword.getText().toString().replace(" ", "");
        String confirmpassword =tvConfirmPassword.getText().toString().replace(" ", "");

        // The checks run in order, and the first one that fails shows a toast and stops the
        // request. For example, "abc12" typed in both fields fails the length check, because 5 <
        // 6.
        if (TextUtils.isEmpty(phone)) {
            Global.showToast("请输入正确的邮箱地址");
        } else if (!Utils.isEmail(phone)){
            Global.showToast("请输入正确的邮箱");
        }else if (verfic.equals("")) {
            Global.showToast("请输入验证码");
        } else if (password.equals("")) {
            Global.showToast("请输入设置密码");
        } else if (confirmpassword.equals("")) {
            Global.showToast("请输入确认密码");
        }else if (password.length() >16 || password.length() <6) {
            Global.showToast(" 密码须由6-16个字符组成");
        }else if (!password.equals(confirmpassword)){
            Global.showToast("密码不一致");
        }
        else {
            // The dialog is shown only for the reset, yet onSucceccData dismisses it for either
            // reply.
            DialogUtil.showDialog(getActivity());
            mCommonProtocol.resetPasswords(phone,verfic,password,confirmpassword,this,mActivity);
        }





    }


    @Override
    public void initData() {

        mCommonProtocol = new CommonProtocol();
    }


    @Override
    public void onSucceccData(String requestType, Message msg) {

        DialogUtil.dimissDialog();
        // If the body is not JSON, or lacks "msg" or "status", parsing stops early. Status
        // then stays 0 and no status branch matches. A missing "data" does not stop the status
        // from being read.
        int code = 0;
        String ms = null;
        String s = (String) msg.obj;
        // An empty body shows no toast at all.
        if (!s.equals("")){
            try {
                JSONObject json = new JSONObject(s);
                ms = json.getString("msg");
                json.optString("data");
                code = json.getInt("status");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reset reply: 1001 reports a wrong code and 10 closes the screen with a success
            // toast; any other status shows nothing.
            if (requestType == "to_reset_your_password_type"){
                if (code == 1001){
                    Global.showToast("验证码错误");
                }
                else if(code ==10){
                    mActivity.finish();
                    Global.showToast("重置成功");
                }

            }else {
                // Code-request reply: 10, 3003 and 1002 each show their own toast, and the
                // server's msg is then shown as well, so one reply can give two toasts. ms is null
                // if parsing failed before "msg" was read.
                if(code ==10) {
                    Global.showToast("验证码发送成功");
                    mTimeCount.start();
                }
                if(code ==3003) {
                    Global.showToast("用户不存在！");
                }
                if(code ==1002) {
                    Global.showToast("验证码发送过于频繁");
                }
                Global.showToast(ms);
            }

        }


    }

    @Override
    public void onFailData(String requestType, String msg) {
        // A failure only closes the dialog; it shows no toast and starts no countdown.
        DialogUtil.dimissDialog();
    }
}
