/*
 * Activates a membership card by checking that the card number and password are non-empty and then
 * sending them through CommonProtocol, with this activity as the callback. The server's JSON reply
 * arrives in onSucceccData, which reads msg, data and status and passes status and msg to a custom
 * dialog. The dialog closes itself after three seconds and closes the screen only when status is
 * 10. mCommonProtocol is created only in initData, so a tap on the activation button depends on
 * initData having run first.
 */
package com.pritanor.view.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.protocal.CommonProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe 会员激活界面
 */
public class MemberJiHuoActivity extends BaseActivity {
    //会员激活界面
    private ImageButton imagebuttonBack;
    //激活卡号
    private EditText editCardnumber;
    private EditText editPassword;
    private TextView tvDeepblue;
    private RelativeLayout rllTitle;
    private View view;
    private CommonProtocol mCommonProtocol;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    @Override
    public void onClick(View v) {
        // Both the back button and the activation text arrive here, because initListener registers
        // this activity as the click listener for each of them.
        switch (v.getId()) {
            case R.id.imagebuttonBack:
                finish();
                break;
            case R.id.tv_activation:
                membershipActivation();
                break;
        }
    }

    /**
     * 会员激活
     */
    private void membershipActivation() {
        // Only the card number is trimmed, so "  123 " becomes "123". The password keeps its
        // spaces, which means a password made only of spaces passes the empty check below.
        String cardNo = editCardnumber.getText().toString().trim();
        String cardPwd = editPassword.getText().toString();
        if (cardNo.equals("")) {
            Global.showToast("请输入卡号");
            return;
        } else if (cardPwd.equals("")) {
            Global.showToast("请输入密码");
            return;
        }
        // The reply is handled in onSucceccData, which only acts on the request type
        // vip_post_usecard_type.
        mCommonProtocol.membershipActivation(cardNo, cardPwd, this, this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_memberjihuo;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageButton) findViewById(R.id.imagebuttonBack);
        editCardnumber = (EditText) findViewById(R.id.edit_jihuo_card_number);
        editPassword = (EditText) findViewById(R.id.edit_jihuo_password);
        tvDeepblue = (TextView) findViewById(R.id.tv_activation);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        //激活按钮点击事件监听

        tvDeepblue.setOnClickListener(this);
    }

    /**
     * This is the only place the protocol object is created, and membershipActivation calls it
     * without a null check.
     */
    @Override
    public void initData() {
        //初始化获取网络数据请求类
        mCommonProtocol = new CommonProtocol();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        String obj = (String) msg.obj;
        // An empty reply is dropped with no dialog or toast, so the user sees nothing.
        if (!obj.equals("")) {
            if (requestType == "vip_post_usecard_type") {
                try {
                    // getString and getInt throw JSONException when msg, data or status is
                    // missing; the catch below only logs it, and no dialog appears.
                    JSONObject jsonObject = new JSONObject(obj);
                    String msg1 = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    int status = jsonObject.getInt("status");
                    Log.d("Jihuo", " msg1:" + msg1 + "+data" + data +
                            "+status" + status);
                    showDiaLog(status, msg1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 弹出dialog
     */
    private void showDiaLog(final int status, String msg) {
        builder = new AlertDialog.Builder(this);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_meberjihuo, null);
        ImageView icon = (ImageView) view.findViewById(R.id.image_icon);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Status 10 keeps the layout's default icon and shows fixed success text. Any other status
        // shows the server's msg as the content.
        if (status == 10) {
            tvName.setText("激活成功");
            tvContent.setText("恭喜你成为VIP会员");
        } else {
            icon.setImageResource(R.mipmap.shibai1016);
            icon.setImageResource(R.mipmap.dui1016);
            tvName.setText("激活失败");
            tvContent.setText(msg);
        }
        builder.setView(view);
        dialog = builder.show();
        // The back button is used only as a View to post a task to the main thread. After 3000 ms
        // the dialog is dismissed, and the activity finishes only if status was 10.
        imagebuttonBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (status == 10) {
                    finish();
                }
            }
        }, 3000);
    }
}
