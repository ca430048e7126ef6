/*
 * Shows the user's orders in five tabs: all, awaiting payment, awaiting shipment, awaiting receipt
 * and awaiting review. Five fragments are created in a fixed order that matches the title array
 * and are held in one list. The pager adapter and the page listener both index that list, and the
 * TabLayout takes its tabs from the adapter. Each time a page is selected, its fragment reloads
 * through initData. The starting page comes from the launching intent, and onResume reloads the
 * current page once whenever the shared MApp.isrefresh flag is set.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.view.fragment.MyOrderFragmentALL;
import com.pritanor.view.fragment.MyOrderFragmentComment;
import com.pritanor.view.fragment.MyOrderFragmentPay;
import com.pritanor.view.fragment.MyOrderFragmentReciver;
import com.pritanor.view.fragment.MyOrderFragmentSend;
import com.pritanor.view.widget.SetTabLayoutIndicatorWide;

import java.util.ArrayList;

import mapp.MApp;

/**
 * 类的用途：我的订单页面
 */
public class MyOrderActivity extends BaseActivity {
    private RelativeLayout rllTitle;
    private ImageButton imagebuttonBack;
    private TabLayout tablayoutMyOrder;
    /**
     * Tab titles by pager position; index i must describe fragments.get(i), since getPageTitle and
     * getItem share the same index.
     */
    private String[] title={
            "全部","待付款","待发货","待收货","待评价"
    };
    public ViewPager vpMyOrder;
    //fragment
    private MyOrderFragmentALL myOrderFragmentALL;
    private MyOrderFragmentPay myOrderFragmentPay;
    private MyOrderFragmentSend myOrderFragmentSend;
    private MyOrderFragmentReciver myOrderFragmentReciver;
    private MyOrderFragmentComment myOrderFragmentComment;
    /**
     * Fixed order: all, pay, send, receive, comment. Every pager position, every title index and
     * the currentItemId extra refer to this order.
     */
    final ArrayList<BaseFragment> fragments=new ArrayList<>();
    private TextView tvDivider;
    private TextView tvRefund;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        tvRefund= (TextView) findViewById(R.id.tv_refund);
        rllTitle= (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack= (ImageButton) findViewById(R.id.imagebutton_back);
        tvDivider= (TextView) findViewById(R.id.tv_divider);
        tablayoutMyOrder= (TabLayout) findViewById(R.id.tablayout_my_order);
        vpMyOrder= (ViewPager) findViewById(R.id.vp_my_order);
        //TabLayout与ViewPage联动
        initViewPager();
        // Must follow initViewPager: setupWithViewPager builds the tabs from the adapter's page
        // titles, so the adapter has to be set first.
        initTabLayout();
    }

    private void initViewPager() {
        //初始化fragment进去
        myOrderFragmentALL=new MyOrderFragmentALL();
        myOrderFragmentPay=new MyOrderFragmentPay();
        myOrderFragmentSend=new MyOrderFragmentSend();
        myOrderFragmentReciver=new MyOrderFragmentReciver();
        myOrderFragmentComment=new MyOrderFragmentComment();
        fragments.add(myOrderFragmentALL);
        fragments.add(myOrderFragmentPay);
        fragments.add(myOrderFragmentSend);
        fragments.add(myOrderFragmentReciver);
        fragments.add(myOrderFragmentComment);
        vpMyOrder.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the held instances rather than new ones, so the fragments reached
                // through the getters are the same objects the pager shows.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
            //设置标题栏
            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        //设置滑动监听
        vpMyOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当切换的时候各自刷新
                fragments.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Give outside code the same fragment objects the pager uses, so calls made through them act
     * on the pager's tabs.
     */
    public MyOrderFragmentALL getMyOrderFragmentAll(){
        return myOrderFragmentALL;
    }
    public MyOrderFragmentPay getMyOrderFragmentPay(){
        return myOrderFragmentPay;
    }
    public MyOrderFragmentSend getMyOrderFragmentSend(){
        return myOrderFragmentSend;
    }
    public MyOrderFragmentReciver getMyOrderFragmentReciver(){
        return myOrderFragmentReciver;
    }
    public MyOrderFragmentComment getMyOrderFragmentComment(){
        return myOrderFragmentComment;
    }
    private void initTabLayout() {
        tablayoutMyOrder.setupWithViewPager(vpMyOrder);
        SetTabLayoutIndicatorWide.setIndicator(tablayoutMyOrder, 4, 4);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyOrderActivity.this,RefundActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Picks the opening tab from the launching intent and defaults to 0, the all-orders tab;
        // for example, 2 opens the awaiting-shipment tab backed by MyOrderFragmentSend.
        int currentItemId=getIntent().getIntExtra("currentItemId",0);
        vpMyOrder.setCurrentItem(currentItemId);
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onResume() {
        super.onResume();
        if (MApp.isrefresh){
            // The flag is cleared before reloading so that it is consumed once. Only the current
            // tab reloads; the others refresh when they are next selected through onPageSelected.
            MApp.isrefresh=false;
            fragments.get(vpMyOrder.getCurrentItem()).initData();
        }

    }
}
