/*
 * Runs the registration screen: a back button, a phone tab and a mail tab above a frame that holds
 * one registration fragment at a time. initView finds the views, styles the title bar and status
 * bar, and commits a phone registration fragment as the default. initData reads an optional
 * "vipUrl" extra from the launching intent and keeps it in a field. Each later tab tap builds a
 * new fragment, gives it that value as a "vipUrl" argument when present, and swaps it into the
 * frame.
 */
package com.pritanor.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.view.fragment.MailRegisterFragment;
import com.pritanor.view.fragment.PhoneRegisterFragment;

/**
 * @className： ZhuCeActivity
 * @function：   注册页面
 */
public class ZhuCeActivity extends BaseActivity {

    private ImageView imagebuttonBack;

    private LinearLayout llPhoneRegister;
    private LinearLayout llMailRegister;
    private ImageView ivPhone;
    private ImageView ivMail;
    private TextView tvPhone;
    private TextView tvMail;
    private FrameLayout flZhuce;
    private RelativeLayout rllTitle;
    private Fragment fragment;
    private PhoneRegisterFragment phoneRegisterFragment;
    private String vipUrl;//从vip链接跳转过来时传入，保存下来交给注册页面


    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zhuce;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        llPhoneRegister = (LinearLayout) findViewById(R.id.ll_phone_register);
        llMailRegister = (LinearLayout) findViewById(R.id.ll_mail_register);
        flZhuce = (FrameLayout) findViewById(R.id.fl_zhuce);

        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        ivMail = (ImageView) findViewById(R.id.iv_mail);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvMail = (TextView) findViewById(R.id.tv_mail);


        // The title bar is moved and the status bar turned white before the first fragment is
        // added. intFragment has to run here, because initData only passes vipUrl on when
        // phoneRegisterFragment is already non-null.
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(ZhuCeActivity.this, Color.WHITE);
        intFragment();
    }


    /**
     * <p>Description: 初始化<br>
     */
    private void intFragment() {
        // This is the default phone tab, and it is created with no arguments. vipUrl is attached
        // to this same instance later, in initData.
        phoneRegisterFragment = new PhoneRegisterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_zhuce, phoneRegisterFragment);
        transaction.commit();
    }


    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        llPhoneRegister.setOnClickListener(mClickListener);
        llMailRegister.setOnClickListener(mClickListener);
    }

    /**
     * One listener serves the back button and both tabs, and it branches on the clicked view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The shared fragment field is cleared on every click, so it only ever refers to the
            // fragment built by the current tap.
            fragment = null;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A transaction is begun on every click, but only the two tab branches commit it. On
            // back it is simply dropped.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (v.getId()) {
                case R.id.imagebutton_back: //返回
                    finish();
                    break;

                case R.id.ll_phone_register: //手机注册（默认）
                    // The highlight colour and underline drawable move to the phone tab and away
                    // from the mail tab, so the two tabs always show opposite states.
                    tvPhone.setTextColor(Global.getColor(R.color.register_selected));
                    ivPhone.setImageResource(R.drawable.line_zhuce1);
                    tvMail.setTextColor(Global.getColor(R.color.register_normal));
                    ivMail.setImageResource(R.drawable.line_zhuce2);
                    // A new instance is built even when the phone tab is already showing. The
                    // replace below therefore discards the fragment currently in the frame, along
                    // with anything entered in it.
                    fragment = new PhoneRegisterFragment();
                    // Without a vipUrl the fragment gets no arguments bundle at all, not a bundle
                    // holding null.
                    if (vipUrl != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vipUrl", vipUrl);
                        fragment.setArguments(bundle);
                    }
                    transaction.replace(R.id.fl_zhuce, fragment);
                    transaction.commit();
                    break;

                case R.id.ll_mail_register: //邮箱注册
                    tvPhone.setTextColor(Global.getColor(R.color.register_normal));
                    ivPhone.setImageResource(R.drawable.line_zhuce2);
                    tvMail.setTextColor(Global.getColor(R.color.register_selected));
                    ivMail.setImageResource(R.drawable.line_zhuce1);

                    // This mirrors the phone branch. The mail fragment gets the same "vipUrl"
                    // argument key, so both forms receive the value the same way.
                    fragment = new MailRegisterFragment();
                    if (vipUrl != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vipUrl", vipUrl);
                        fragment.setArguments(bundle);
                    }
                    transaction.replace(R.id.fl_zhuce, fragment);
                    transaction.commit();
                    break;
            }
        }
    };


    @Override
    public void initData() {
        // This is null when the activity was started without the extra. In that case no fragment
        // gets arguments, either here or in the tab handlers.
        vipUrl = getIntent().getStringExtra("vipUrl");
        if (phoneRegisterFragment != null && vipUrl != null) {
            Bundle bundle = new Bundle();
            bundle.putString("vipUrl", vipUrl);
            phoneRegisterFragment.setArguments(bundle);
        }
    }
}
