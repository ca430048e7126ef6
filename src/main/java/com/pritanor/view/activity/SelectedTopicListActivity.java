/*
 * Shows the product list for one topic in a ViewPager tied to a TabLayout, and passes the topic id
 * and image string from the launching Intent to that list's fragment as arguments. initData fills
 * the fragment created by initViewPager, so it relies on initView having run first. A price sort
 * direction, "down" or "up", flips when a tab is reselected while the pager is on page index 2,
 * and is pushed to the single registered listener. Between onCreate and onDestroy the activity is
 * an EventBus subscriber, and it closes when a FromGoodsDetailToBags event has its skip flag set.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.view.fragment.SelectedTopicListZuixinFragment;
import com.pritanor.view.widget.SetTabLayoutIndicatorWide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedTopicListActivity extends BaseActivity {

    private TabLayout tablayoutNewGoods;
    private ImageButton imagebuttonDown;
    private ViewPager rvBestSeller;
    /**
     * The only page in the pager; initData later sets its arguments.
     */
    private SelectedTopicListZuixinFragment mSelectedTopicListZuixinFragment;

    /**
     * Holds only "down" or "up". It starts as "down" to match the icon set in initView.
     */
    private String currentPiceSort = "down";
    /**
     * Set through getCurrentPriceSortStateListening; it may stay null, so it is checked before
     * each use.
     */
    private SelectedTopicListPriceSortStateChangeListener listener;
    private ImageButton imagebuttonBack;
    /**
     * Read by getPageTitle with the same position as the fragment list, so it needs one title for
     * each fragment.
     */
    private String[] selectedTitles = {"最新"};
    private RelativeLayout rllTitle;
    private TextView tvTitle;
    private ImageView tvBags;
    /**
     * Falls back to 0 when the Intent has no "topicId" extra.
     */
    private int topicId;
    private RelativeLayout rllPriceSelected;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_selected_topic_list;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBags = (ImageView) findViewById(R.id.tv_bags);
        imagebuttonBack = (ImageButton) findView(R.id.imagebutton_back);
        tablayoutNewGoods = (TabLayout) findView(R.id.tablayout_new_goods);
        imagebuttonDown = (ImageButton) findView(R.id.imagebutton_down);
        rvBestSeller = (ViewPager) findView(R.id.rv_best_seller);
        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai2);//初始状态为下箭头

        rllPriceSelected = (RelativeLayout) findViewById(R.id.rll_price_selected);
        // The pager must get its adapter before initTabLayout, because setupWithViewPager builds
        // the tabs from that adapter's count and page titles.
        initBackImage();
        initViewPager();
        initTabLayout();

        // Only reselection does anything. Switching between tabs is handled by setupWithViewPager.
        tablayoutNewGoods.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int currentItem = rvBestSeller.getCurrentItem();
                // The toggle runs only while the pager sits on page index 2. On any other page a
                // reselect changes nothing.
                if (currentItem == 2) {
                    rvBestSeller.setCurrentItem(2);
                    // Example: with "down" stored, one reselect stores "up" and swaps the icon. A
                    // second reselect goes back to "down".
                    if (currentPiceSort.equals("down")) {
                        currentPiceSort = "up";
                        // 又将价格逆序，箭头向上
                        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai1);
                    } else {
                        currentPiceSort = "down";
                        // 又将价格正序，箭头向下
                        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai2);
                    }
                    // The listener gets the new direction only after the field and icon are
                    // updated.
                    if (listener != null) {
                        listener.currentPriceSortSate(currentPiceSort);
                    }
                }
            }
        });

        // The bag icon opens SearchActivity and leaves this screen in the back stack.
        tvBags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectedTopicListActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

    }


    private void initBackImage() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedTopicListActivity.this.finish();
            }
        });
    }

    private void initViewPager() {
        // Declared final so the anonymous adapter below can capture it. The adapter's count comes
        // from its size.
        final ArrayList<Fragment> fragemntList = new ArrayList<>();
        mSelectedTopicListZuixinFragment = new SelectedTopicListZuixinFragment();
        fragemntList.add(mSelectedTopicListZuixinFragment);
        rvBestSeller.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragemntList.get(position);
            }

            @Override
            public int getCount() {
                return fragemntList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return selectedTitles[position];
            }
        });
    }

    private void initTabLayout() {
        tablayoutNewGoods.setupWithViewPager(rvBestSeller);
        SetTabLayoutIndicatorWide.setIndicator(tablayoutNewGoods, 35, 35);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {

    }

    @Override
    public void initListener() {

    }


    /**
     * Overloads Activity.setTitle with a String parameter, so a call with a String resolves here
     * and changes tvTitle, not the window title. tvTitle is only set once initView has run.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topicId = intent.getIntExtra("topicId", 0);
        // Stays null when the extra is absent, and then the bundle carries null for "timage".
        String timage = intent.getStringExtra("timage");
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putString("timage", timage);
        // Targets the same instance the adapter returns for page 0.
        mSelectedTopicListZuixinFragment.setArguments(bundle);

    }

    /**
     * 获取当前价格排序的状态的监听
     */
    public interface SelectedTopicListPriceSortStateChangeListener {
        void currentPriceSortSate(String priceSort);
    }

    /**
     * Keeps only one listener. A later call replaces the earlier one.
     */
    public void getCurrentPriceSortStateListening(SelectedTopicListPriceSortStateChangeListener listener) {
        this.listener = listener;
    }

    //跳转到购物车时关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {
        boolean skip = fromGoodsDetailToBags.isSkip();
        if (skip) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Without that, the default
        // EventBus would keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
