/*
 * Password-recovery screen with two tabs, phone and mail, each putting its own fragment into the
 * fl_retrieve_paw container. initView finds the views, adjusts the title bar and status bar, and
 * shows the phone fragment by default. initListener then routes the back button and both tabs to
 * mClickListener. That listener recolours the tab labels, swaps the underline images and replaces
 * the fragment. The activity's own onClick has an empty body, so all handled clicks go through
 * mClickListener.
 */
package com.pritanor.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.view.fragment.FragmentRetrievePawMail;
import com.pritanor.view.fragment.FragmentRetrievePawPhone;

/**
 * 找回密码
 *
 */
public class RetrievePasswordActivity extends BaseActivity {

    private ImageView imagebuttonBack;
    private TextView tvPhone;
    private ImageView ivPhone;
    private TextView tvMail;
    private ImageView ivMail;
    private LinearLayout llPhone;                       //手机找回布局
    private LinearLayout llMail;                        //邮箱找回布局
    private Fragment fragment;                          //展示切换显示的Fragment
    private RelativeLayout rllTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zhaohuimima;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        //返回
        imagebuttonBack = (ImageView) findViewById(R.id.image_back);
        //手机找回布局
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        //邮箱找回布局
        llMail = (LinearLayout) findViewById(R.id.ll_mail);
        //手机
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        //邮箱
        tvMail = (TextView) findViewById(R.id.tv_mail);
        ivMail = (ImageView) findViewById(R.id.iv_mail);
        Global.moveViewDown(rllTitle);
        // Opaque white status bar (ARGB 0xffffffff).
        Global.setStatusBarColor(this, 0xffffffff);
        //初始化时先显示手机找回的Fragment
        intFragment();
    }

    /**
     * 切换找回的方式点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field only keeps the most recently created fragment.
            fragment = null;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Each tab tap commits a new fragment with replace, which drops the previous one.
            // Tapping the tab that is already selected therefore also starts a new instance.
            switch (v.getId()) {
                case R.id.ll_phone:
                    // The selected tab gets the selected colour and line_zhuce1; the other tab
                    // gets the normal colour and line_zhuce2.
                    tvPhone.setTextColor(Global.getColor(R.color.register_selected));
                    ivPhone.setImageResource(R.drawable.line_zhuce1);
                    tvMail.setTextColor(Global.getColor(R.color.register_normal));
                    ivMail.setImageResource(R.drawable.line_zhuce2);
                    fragment = new FragmentRetrievePawPhone();
                    ft.replace(R.id.fl_retrieve_paw, fragment);
                    ft.commit();
                    break;
                case R.id.ll_mail:
                    tvPhone.setTextColor(Global.getColor(R.color.register_normal));
                    ivPhone.setImageResource(R.drawable.line_zhuce2);
                    tvMail.setTextColor(Global.getColor(R.color.register_selected));
                    ivMail.setImageResource(R.drawable.line_zhuce1);
                    fragment = new FragmentRetrievePawMail();
                    ft.replace(R.id.fl_retrieve_paw, fragment);
                    ft.commit();
                    break;
                case R.id.image_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    //初始化时默认显示手机找回的Fragment
    private void intFragment() {
        // Uses replace, as the tabs do, so a later tab switch swaps this fragment out rather than
        // stacking on it.
        FragmentRetrievePawPhone fragmentRetrievePawPhone = new FragmentRetrievePawPhone();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_retrieve_paw, fragmentRetrievePawPhone);
        ft.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // All three views share mClickListener, which switches on the view id.
        imagebuttonBack.setOnClickListener(mClickListener);
        llPhone.setOnClickListener(mClickListener);
        llMail.setOnClickListener(mClickListener);
    }
}
