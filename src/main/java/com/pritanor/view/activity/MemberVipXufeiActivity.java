/*
 * Offers VIP renewal. The user must tick the agreement checkbox before paying or activating, and
 * can open the agreement page. Paying starts MemberPaymentActivity for a result; on RESULT_OK this
 * page returns RESULT_OK to its own caller and closes. Activating opens MemberJiHuoActivity and
 * closes this page at once.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;

public class MemberVipXufeiActivity extends BaseActivity {
    /**
     * Request code for the payment screen, checked again in onActivityResult.
     */
    private static final int REQUSET_CODE = 0;
    private ImageView imagebuttonBack;
    private RelativeLayout rllTitle;
    private TextView vipmember;
    /**
     * Agreement checkbox that gates both payment and activation.
     */
    CheckBox img_check;
    private TextView vipmemberlest;
    TextView txt_vip_protocol;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_membervipxufei;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        vipmember = (TextView) findViewById(R.id.vip_member);
        vipmemberlest = (TextView) findViewById(R.id.vip_memberlife);
        txt_vip_protocol = (TextView) findViewById(R.id.txt_vip_protocol);
        img_check = (CheckBox) findViewById(R.id.img_check);
        rllTitle = (RelativeLayout) findViewById(R.id.rllTitle);
    }

    /**
     * img_check also sends its clicks here but matches no case, so only its checked state matters.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
//                返回
                case R.id.imagebutton_back:
                    finish();
                    break;
                case R.id.vip_member://会员支付
                    if (isCheckVip()) {
                        memberPayment();
                    }
                    break;
                case R.id.vip_memberlife://会员激活
                    if (isCheckVip()) {
                        memberJiHuo();
                    }
                    break;
                case R.id.txt_vip_protocol://vip会员协议
                    startActivity(new Intent(MemberVipXufeiActivity.this, WebActivity.class).putExtra("type", 1));
                    break;
            }
        }
    };

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        vipmember.setOnClickListener(mClickListener);
        vipmemberlest.setOnClickListener(mClickListener);
        txt_vip_protocol.setOnClickListener(mClickListener);
        img_check.setOnClickListener(mClickListener);
    }

    /**
     * Returns true only when the agreement is ticked. Otherwise it shows a toast and returns
     * false, so the caller skips the action.
     */
    public boolean isCheckVip() {
        boolean isCheck = false;
        if (img_check.isChecked()) {
            isCheck = true;
        } else {
            Toast.makeText(this, "请勾选VIP会员服务协议", Toast.LENGTH_SHORT).show();
        }
        return isCheck;
    }

    /**
     * Finishes right after starting activation, so going back from that screen skips this page.
     */
    private void memberJiHuo() {
        Intent intent = new Intent(MemberVipXufeiActivity.this, MemberJiHuoActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Started for a result so a successful payment can close this page through onActivityResult.
     */
    private void memberPayment() {
        Intent intent = new Intent(MemberVipXufeiActivity.this, MemberPaymentActivity.class);
        startActivityForResult(intent, REQUSET_CODE);
    }

    @Override
    public void initData() {
        // Adds the underline while keeping the other paint flags on this text.
        txt_vip_protocol.getPaint().setFlags(txt_vip_protocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment return closes this page. A cancel or another request code
        // leaves it open for another try.
        if (requestCode == REQUSET_CODE && resultCode == RESULT_OK) {
            // Passes the success on to whatever started this page for a result.
            setResult(RESULT_OK);
            finish();
        }
    }
}
