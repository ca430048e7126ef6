/*
 * Shows a second-level category as four swipeable tabs, each backed by its own
 * ChildCategoryJiaGeFragment instance that differs only in the arguments it receives. initView
 * builds the fragments and pager and links the tab strip to it. initData then reads catId and
 * childCategory from the launching intent and hands each fragment a bundle with those values plus
 * a position from 1 to 4. Selecting a tab refreshes that page, reselecting the fourth tab flips
 * the price sort direction and reports it to a registered listener, and returning from the filter
 * screen refreshes the current page.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pritanor.view.fragment.ChildCategoryJiaGeFragment;
import com.pritanor.view.widget.SetTabLayoutIndicatorWide;

import java.util.ArrayList;

import mapp.MApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级分类主界面
 */
public class ChildCategoryActivity extends BaseActivity {
    private RelativeLayout rllTitle;
    private ImageButton imagebuttonBack;
    private TextView tvTitle;
    private ImageView imageButtonSearch;
    private RelativeLayout rllSelected;
    private TabLayout tablayoutNewGoods;
    private ImageButton imagebuttonDown;
    private ViewPager rvChild;
    /**
     * Price sort direction, only ever "down" or "up"; it starts as "down" to match the icon set in
     * initView.
     */
    private String currentPiceSort = "down";
    //需要传递到用于请求的数据
    private int catId;
    private String childCategory;
    /**
     * Tab titles are read by getPageTitle by pager index, so their order must match fragemntList,
     * not the order the fragment fields are declared in.
     */
    private String selectedTitles[] = {"最新", "热卖", "推荐", "价格"};

    private ChildCategoryJiaGeFragment childCategoryZuixinFragment, childCategoryXiaoLiangFragment, childCategoryJiaGeFragment, childCategoryRecommFragment;
    /**
     * Single listener told of each price sort change; it is null until
     * getCurrentPriceSortStateListening is called, and the reselect handler skips the call while
     * it is null.
     */
    private ChildCategoryPriceSortStateChangeListener listener;


    public interface ChildCategoryPriceSortStateChangeListener {
        void currentPriceSortSate(String state);
    }

    /**
     * Pages in pager order: indexes 0 to 3 hold the Zuixin, XiaoLiang, Recomm and JiaGe fragments,
     * so index 3 is the page whose reselection toggles the price sort.
     */
    ArrayList<ChildCategoryJiaGeFragment> fragemntList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_child_category;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageButton) findViewById(R.id.imagebutton_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imageButtonSearch = (ImageView) findViewById(R.id.imageButton_search);
        rllSelected = (RelativeLayout) findViewById(R.id.rll_selected);
        tablayoutNewGoods = (TabLayout) findViewById(R.id.tablayout_new_goods);
        imagebuttonDown = (ImageButton) findViewById(R.id.imagebutton_down);
        rvChild = (ViewPager) findViewById(R.id.rv_child);

        // The initial icon must agree with currentPiceSort starting at "down"; the reselect
        // handler swaps it to jiagezhuangtai1 for "up" and back again.
        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai2);
        initBackImage();
        // The pager gets its adapter before initTabLayout links the tabs to it, so
        // setupWithViewPager can build one tab per page from getPageTitle.
        initViewPager();
        initTabLayout();
        tablayoutNewGoods.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals pager index, so this refreshes the page being shown; it
                // indexes fragemntList directly and needs the list to hold a fragment for every
                // tab.
                fragemntList.get(tab.getPosition()).refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a reselect while the pager is on index 3 changes anything; reselecting any
                // of the other three tabs does nothing. Example: starting from "down", the first
                // reselect sets "up" with icon jiagezhuangtai1, the second sets "down" again with
                // jiagezhuangtai2, and each change is passed to the listener.
                int currentIndex = rvChild.getCurrentItem();
                if (currentIndex == 3) {
                    rvChild.setCurrentItem(3);
                    if (currentPiceSort.equals("down")) {
                        currentPiceSort = "up";
                        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai1);
                    } else {
                        currentPiceSort = "down";
                        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai2);
                    }
                    if (listener != null) {
                        listener.currentPriceSortSate(currentPiceSort);
                    }
                }
            }
        });
    }

    private void initTabLayout() {
        tablayoutNewGoods.setupWithViewPager(rvChild);
        //设置底边宽度
        SetTabLayoutIndicatorWide.setIndicator(tablayoutNewGoods, 25, 25);
    }

    private void initViewPager() {
        //viewpager都使用同一个fragment，传不同参进去
        childCategoryZuixinFragment = new ChildCategoryJiaGeFragment();
        childCategoryXiaoLiangFragment = new ChildCategoryJiaGeFragment();
        childCategoryJiaGeFragment = new ChildCategoryJiaGeFragment();
        childCategoryRecommFragment = new ChildCategoryJiaGeFragment();

        fragemntList.add(childCategoryZuixinFragment);
        fragemntList.add(childCategoryXiaoLiangFragment);
        fragemntList.add(childCategoryRecommFragment);
        fragemntList.add(childCategoryJiaGeFragment);

        // A limit of 4 exceeds the three other pages, so every fragment stays alive while swiping
        // and keeps the arguments and state set on it.
        rvChild.setOffscreenPageLimit(4);
        rvChild.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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

    private void initBackImage() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // MApp.map is cleared on leaving through this button as well as through the system
                // back key in onBackPressed, so both exits leave it empty.
                MApp.map.clear();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MApp.map.clear();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        imageButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildCategoryActivity.this, FilterGoodsActivity.class).putExtra("catId", catId);
                // Request code 211 is the one onActivityResult checks; only a RESULT_OK reply from
                // the filter screen triggers a refresh.
                startActivityForResult(intent, 211);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //筛选结束后刷新界面
        if (requestCode == 211 && resultCode == RESULT_OK) {
            fragemntList.get(rvChild.getCurrentItem()).refreshData();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives catId 0 and childCategory null; both are passed on to every
        // fragment unchanged.
        catId = intent.getIntExtra("catId", 0);
        childCategory = intent.getStringExtra("childCategory");

        tvTitle.setText(childCategory);

        // Relies on initView having run first, since the four fragments are created in
        // initViewPager. The position values 1 to 4 follow list order, so the fragment at index 3
        // gets position 4.
        Bundle bundle1 = new Bundle();
        bundle1.putString("childCategory", childCategory);
        bundle1.putInt("catId", catId);
        bundle1.putInt("position", 1);
        childCategoryZuixinFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("childCategory", childCategory);
        bundle2.putInt("catId", catId);
        bundle2.putInt("position", 2);
        childCategoryXiaoLiangFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("childCategory", childCategory);
        bundle3.putInt("catId", catId);
        bundle3.putInt("position", 3);
        childCategoryRecommFragment.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("childCategory", childCategory);
        bundle4.putInt("catId", catId);
        bundle4.putInt("position", 4);
        childCategoryJiaGeFragment.setArguments(bundle4);

    }


    /**
     * Replaces any listener set earlier, so only one receives price sort changes.
     */
    public void getCurrentPriceSortStateListening(ChildCategoryPriceSortStateChangeListener listener){
        this.listener = listener;
    }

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
        // Registering here and unregistering in onDestroy ties the subscription to this activity's
        // lifetime, so events stop reaching it once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
