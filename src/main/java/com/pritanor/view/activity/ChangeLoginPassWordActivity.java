/*
 * Lets the user reset the login password using a verification code sent to the phone or email
 * named by the Intent extra "type". initData asks CommonProtocol for the account's bound
 * verification methods; onSucceccData then either records the identity matching type or sets
 * isNoBind, which blocks both code requests and submission. A successful code send starts
 * mTimeCount and shows where the code went, and a successful change clears the stored token, opens
 * LoginActivity and finishes. Every server message or input error appears in a small top dialog
 * that a Handler dismisses one second later.
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.common.util.TimeCount;
import com.pritanor.model.bean.UpDataPswInfoBean;
import com.pritanor.model.protocal.CommonProtocol;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPassWordActivity extends BaseActivity {

    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private TextView tvTitle;
    private TextView tvDivider;
    private TextView tvTip;
    private EditText edtCheckWord;
    private TextView tvGetCheckWord;
    private TextView tvDivider1;
    private EditText edtNewPsw;
    private TextView tvSrue;
    private CommonProtocol mCommonProtocol;
    private String type;
    private TimeCount mTimeCount;
    private Dialog dialog;
    private TextInputLayout textinputlayout;
    private TextView tvText;
    private String identity;
    private String textTip;

    /**
     * Used by commit in this order: empty code, empty password, then the format rule checked by
     * isLetterDigit.
     */
    private String[] tip = {"请输入验证码", "请输入密码", "密码格式为6-20位，且同时包含数字和字母"};
    /**
     * Becomes true only when the server lists no bound methods; until that reply arrives it stays
     * false and actions are allowed.
     */
    boolean isNoBind = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_back:
                finish();
                break;
            case R.id.tv_get_check_word: //获取验证码
                getCheckWord();
                break;
            case R.id.tv_srue: //确定
                commit();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDivider = (TextView) findViewById(R.id.tv_divider);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        edtCheckWord = (EditText) findViewById(R.id.edt_check_word);
        tvGetCheckWord = (TextView) findViewById(R.id.tv_get_check_word);
        tvDivider1 = (TextView) findViewById(R.id.tv_divider1);
        edtNewPsw = (EditText) findViewById(R.id.edt_new_psw);
        tvSrue = (TextView) findViewById(R.id.tv_srue);
        // Bound to the get-code TextView; it is started only after the server confirms a code was
        // sent.
        mTimeCount = new TimeCount(60000,
                1000, tvGetCheckWord);

        textinputlayout = (TextInputLayout) findViewById(R.id.textinputlayout);

    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        tvGetCheckWord.setOnClickListener(this);
        edtNewPsw.setOnClickListener(this);
        tvSrue.setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // Calls equals on the extra, so the extra must be present; for values other than "mobile"
        // and "email", textTip stays null.
        if (type.equals("mobile")) {
            textTip = "短息验证码已发送到手机";
        } else if (type.equals("email")) {
            textTip = "短息验证码已发送到邮箱";

        }
        mCommonProtocol = new CommonProtocol();
        // Asynchronous; the reply arrives in onSucceccData under the tag "get_validways".
        mCommonProtocol.getValidWays(this);

    }

    /**
     * 获取验证码
     */
    public void getCheckWord() {
        if (!isNoBind) {
            if (mCommonProtocol != null) {
                // The reply arrives in onSucceccData under the tag "get_code_by_type".
                mCommonProtocol.sendUpdatePwdEmail(this, type);
            }
        }

    }

    private void commit() {
        if (!isNoBind) {
            String checkWord = edtCheckWord.getText().toString().trim();
            String newPsw = edtNewPsw.getText().toString().trim();

            String msg = null;
            // Checks stop at the first failure. Example: code "1234" and password "abc12" pass the
            // first two checks but fail the 6-character minimum, so tip[2] is shown.
            if (TextUtils.isEmpty(checkWord)) {
                msg = tip[0];
                showPswTip(msg);
            } else if (TextUtils.isEmpty(newPsw)) {
                msg = tip[1];
                showPswTip(msg);
            } else if (!isLetterDigit(newPsw)) {
                msg = tip[2];
                showPswTip(msg);
            } else {
                if (mCommonProtocol != null) {
                    // The reply arrives in onSucceccData under the tag "change_psw".
                    mCommonProtocol.upDatePsw(this, checkWord, newPsw, type);
                }
            }
        }
    }

    /**
     * 提示信息
     *
     * @param tip
     */
    private void showPswTip(String tip) {
        // Closes any dialog already showing, so only one message is visible at a time.
        dismissDialog();
        dialog = new Dialog(this, R.style.psw_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_change_psw, null, false);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        tvText.setText(tip);
        dialog.setContentView(view);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // No dimming behind the dialog; it sits 100 dp below the top, centred horizontally, and is
        // as wide as its text.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.y = Global.dp2px(100);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        dialogWindow.setAttributes(lp);

        // arg1 = 10 is the marker handleMessage checks before scheduling the dismissal one second
        // later.
        Message message = Message.obtain();
        message.arg1 = 10;
        handler.sendMessage(message);

    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (msg.arg1 == 10) {
                // The delayed Runnable closes whatever dialog is current when it runs.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1000);
            }
        }

    };

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 判断字符串是否是数字和字母的组合
     *
     * @param str
     * @return
     */
    public static boolean isLetterDigit(String str) {


        // Returns true only if the length is 6 to 20, the string contains at least one letter and
        // one digit, and every character is an ASCII letter or digit. "abc123" passes, "123456"
        // fails for lacking a letter, and "abcdé1" fails the regex.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        boolean flag = false;
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }//用char包装类中的判断数字的方法判断每一个字符
            if (Character.isLetter(str.charAt(i))) {
                //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        if (str.length() >= 6 && str.length() <= 20) {
            flag = true;
        }
        // Character.isLetter and isDigit also accept non-ASCII characters; this regex is what
        // restricts the string to ASCII letters and digits.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLetter && str.matches(regex) && flag;
        return isRight;
    }

    @Override
    public void onSucceccData(String tag, Message msg) {
        if (tag.equals("get_validways")) {//获取修改密码时发送的验证码类型
            UpDataPswInfoBean upDataPswInfoBean = (UpDataPswInfoBean) msg.obj;
            int status = upDataPswInfoBean.getStatus();
            // Only status 10 is acted on; for any other status, neither identity nor isNoBind
            // changes.
            if (status == 10) {
                List<UpDataPswInfoBean.DataBean.ListBean> list = upDataPswInfoBean.getData().getList();
                if (list.size() > 0) {
                    isNoBind = false;
                    for (int i = 0; i < list.size(); i++) {
                        // Takes the first entry whose type matches and returns; if none matches,
                        // identity stays null.
                        if (type.equals(list.get(i).getType())) {
                            identity = list.get(i).getIdentity();
                            return;
                        }
                    }
                } else {
                    isNoBind = true;
                    tvTip.setText("您未绑定手机或邮箱 ,请您先绑定");
                }
            }
        } else if (tag.equals("get_code_by_type")) { //发送验证码请求

            String sendCode = (String) msg.obj;
            try {
                JSONObject json = new JSONObject(sendCode);
                int status = json.getInt("status");
                String tip = json.getString("msg");
                // The server's message is shown whatever the status; the countdown and the tip
                // text change only on status 10.
                showPswTip(tip);
                if (status == 10) {
                    // Skips starting the countdown if the activity is already finishing.
                    if (!isFinishing()) {
                        mTimeCount.start();
                    }
                    tvTip.setText(textTip + identity);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (tag.equals("change_psw")) { //修改密码

            String change = (String) msg.obj;
            try {
                JSONObject json = new JSONObject(change);
                int status = json.getInt("status");
                String tip = json.getString("msg");
                showPswTip(tip);
                if (status == 10) {

                    // Clearing "sp_token" forces a fresh login; RESULT_OK tells the caller the
                    // change succeeded.
                    PreferencesUtils.putString(Global.mContext, "sp_token", "");
                    Intent loginIntent = new Intent(ChangeLoginPassWordActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    setResult(RESULT_OK);
                    finish();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailData(String errTAG, String err) {
        // Any failure text is shown in the same auto-dismissing dialog.
        showPswTip(err);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(null);
            // Drops the pending one-second dismiss Runnables so none runs after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;

        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mTimeCount != null) {
            // Stops the countdown so it no longer updates the button after destruction.
            mTimeCount.cancel();
            mTimeCount = null;

        }
        super.onDestroy();
    }
}
