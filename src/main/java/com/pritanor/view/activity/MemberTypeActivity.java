/*
 * Shows a member header and three tab labels that switch between three JinZhuanFragment instances
 * in fl_vip_type. The header shows a code from the "vipCode" intent extra, plus the username and
 * avatar from MApp.userInfo. initFragment builds the fragments once, each with a "type" argument
 * equal to its list index, and shows index 0. Each tab click marks only its own label as selected
 * and replaces the container with the fragment at the matching index.
 */
package com.pritanor.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.view.fragment.JinZhuanFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mapp.MApp;

/**
 * Describe 会员类别界面
 */
public class MemberTypeActivity extends BaseActivity {
    //会员类别
    private ImageView imagebuttonBack;
    private TextView jinzuan;
    private TextView yinzuan;
    private TextView bluezuan;
    private FrameLayout flVipType;
    /**
     * Indexes 0, 1 and 2 line up with the jinzuan, yinzuan and bluezuan labels in mClickListener.
     */
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * This holds the fragment chosen by the latest tab click and is reset at the start of each
     * click.
     */
    private Fragment fragment;
    private RelativeLayout rllRoot;
    private TextView tvMemberid;
    private CircleImageView civUserIcon;
    private TextView tvMemberstate;

    /**
     * This stays empty because initListener attaches its own listeners to the back button and the
     * tabs.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public int getLayoutRes() {

        return R.layout.activity_membertype;
    }

    @Override
    public void initView() {
        Global.setStatusBarColor(this, Color.TRANSPARENT);
        Global.moveViewUp(this);
        rllRoot = (RelativeLayout) findViewById(R.id.rll_root);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebuttonBack);
        jinzuan = (TextView) findViewById(R.id.jinzuan);
        yinzuan = (TextView) findViewById(R.id.yinzuan);
        bluezuan = (TextView) findViewById(R.id.bluezuan);
        tvMemberid = (TextView) findViewById(R.id.tv_memberid);
        flVipType = (FrameLayout) findViewById(R.id.fl_vip_type);
        civUserIcon = (CircleImageView) findViewById(R.id.civ_usericon);
        tvMemberstate = (TextView) findViewById(R.id.tv_memberstate);
        //默认选中金钻
        jinzuan.setSelected(true);
        // jinzuan is marked selected just above, so the highlighted tab matches fragment 0, which
        // initFragment shows first.
        initFragment();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        // The three fragments are built once with type 0, 1 and 2; for example, the yinzuan tab's
        // fragment gets type 1.
        for (int i = 0; i < 3; i++) {
            JinZhuanFragment jinZhuanFragment = new JinZhuanFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            jinZhuanFragment.setArguments(bundle);
            fragmentArrayList.add(jinZhuanFragment);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace leaves only one fragment in the container, which is what lets each tab click
        // swap the view.
        fragmentTransaction.replace(R.id.fl_vip_type, fragmentArrayList.get(0));
        fragmentTransaction.commit();
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jinzuan.setOnClickListener(mClickListener);
        yinzuan.setOnClickListener(mClickListener);
        bluezuan.setOnClickListener(mClickListener);
    }

    /**
     * This reads MApp.userInfo directly, so userInfo must already be set when the screen opens;
     * the username is what becomes the vipName shown.
     */
    @Override
    public void initData() {
        //刷新界面
        refreshView(MApp.userInfo.getUsername(), MApp.userInfo.getHeadImg());
    }

    /**
     * 刷新界面
     */
    private void refreshView(String vipName, String headImg) {
        // If the extra is missing, this is null, and TextView.setText(null) shows empty text.
        String code = getIntent().getStringExtra("vipCode");
        //会员码
        tvMemberid.setText(code);
        //会员头像
        if (headImg != null) {
            // The avatar is loaded only when a URL is present; otherwise the layout's default
            // image stays.
            ImageLoader.imageLoaderHead(civUserIcon, headImg);
        }
        //会员等级
        tvMemberstate.setText(vipName);
    }

    /**
     * 初始化点击监听事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached only to the three tab labels, so one of the cases below
            // always assigns a fragment.
            fragment = null;
            switch (v.getId()) {
                case R.id.jinzuan:
                    jinzuan.setSelected(true);
                    yinzuan.setSelected(false);
                    bluezuan.setSelected(false);
                    fragment = fragmentArrayList.get(0);
                    break;
                case R.id.yinzuan:
                    jinzuan.setSelected(false);
                    yinzuan.setSelected(true);
                    bluezuan.setSelected(false);
                    fragment = fragmentArrayList.get(1);
                    break;
                case R.id.bluezuan:
                    jinzuan.setSelected(false);
                    yinzuan.setSelected(false);
                    bluezuan.setSelected(true);
                    fragment = fragmentArrayList.get(2);
                    break;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The same instances from initFragment are reused, so switching back to a tab brings
            // back the object created at startup rather than a new one.
            transaction.replace(R.id.fl_vip_type, fragment);
            transaction.commit();
        }
    };
}
