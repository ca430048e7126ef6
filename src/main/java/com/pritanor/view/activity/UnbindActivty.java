/*
 * Shows the details of one bound bank account, chosen by the intent's ubId, and lets the user
 * unbind it. initData asks CommonProtocol for the account details, and the unbind button sends
 * deleteUnbind for the same id. Both replies come back through onSucceccData, told apart by
 * request type. A successful unbind returns result -1 to the caller and closes the screen.
 */
package com.pritanor.view.activity;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.InformationBank;
import com.pritanor.model.protocal.CommonProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindActivty extends BaseActivity {
    private ImageButton imageBack;
    private RelativeLayout rllTitle;
    private CommonProtocol mCommonProtocol;
    private TextView textUserName;
    private TextView textBankNo;
    private TextView textBankName;
    private TextView textBankAddr;
    private TextView tvUnbind;
    /**
     * -1 when no ubId was passed; in that case neither the detail request nor the unbind is sent.
     */
    private int userBankId;

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_unbind;
    }

    @Override
    public void initView() {
        imageBack = (ImageButton) findViewById(R.id.imagebutton_back);
        textUserName = (TextView) findViewById(R.id.text_user_name);
        textBankNo = (TextView) findViewById(R.id.text_bank_no);
        textBankName = (TextView) findViewById(R.id.text_bank_name);
        textBankAddr = (TextView) findViewById(R.id.text_bank_addr);
        tvUnbind = (TextView) findViewById(R.id.tv_unbind);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initListener() {
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on demand in case the click comes before initData has set it.
                if (mCommonProtocol == null)
                    mCommonProtocol = new CommonProtocol();
                if (userBankId != -1)
                    mCommonProtocol.deleteUnbind(UnbindActivty.this, userBankId);
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        userBankId = getIntent().getIntExtra("ubId", -1);
        if (mCommonProtocol == null)
            mCommonProtocol = new CommonProtocol();
        if (userBankId != -1)
            mCommonProtocol.getBankDetail(this, userBankId);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        // The unbind reply arrives as a JSON string. Status 10 is success, and the server msg is
        // toasted in both outcomes.
        if ("delete_unbind".equals(requestType)) {
            String s = (String) msg.obj;
            try {
                JSONObject json = new JSONObject(s);
                if (json != null) {
                    if (json.getInt("status") == 10) {
                        Global.showToast(json.getString("msg"));
                        // -1 equals Activity.RESULT_OK, which tells the caller the account was
                        // removed.
                        setResult(-1);
                        finish();
                    } else {
                        Global.showToast(json.getString("msg"));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("information_bank".equals(requestType)) {
            // This reply is already parsed: msg.obj is an InformationBank, not a string. The
            // fields are filled only on status 10; otherwise the labels keep their layout text.
            InformationBank informationBank = (InformationBank) msg.obj;
            if (informationBank.getStatus() == 10) {
                textUserName.setText(informationBank.getData().getPayee());
                textBankName.setText(informationBank.getData().getBankName());
                textBankNo.setText(informationBank.getData().getBankNo());
                textBankAddr.setText(informationBank.getData().getBankAddr());
            }
        }
    }
}
