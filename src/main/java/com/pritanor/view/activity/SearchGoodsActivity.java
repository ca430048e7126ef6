/*
 * Search results screen for the keyword passed in the "keyword" extra, which is also shown as the
 * title. A TabLayout drives a ViewPager of three SearchJiaGeFragment pages, titled from
 * selectedTitles. initData gives each page the keyword and a position from 1 to 3. The third tab
 * flips currentPiceSort between "down" and "up" on select and reselect, swaps the arrow icon, and
 * notifies the listener set through getCurrentPriceSortStateListening. An EventBus
 * FromGoodsDetailToBags event with skip set closes the screen.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.view.fragment.SearchJiaGeFragment;
import com.pritanor.view.widget.SetTabLayoutIndicatorWide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsActivity extends BaseActivity {


    /**
     * Single listener slot. Each getCurrentPriceSortStateListening call replaces it, and it stays
     * null until one is made.
     */
    private SearchPriceSortStateChangeListener listener;
    private String currentPiceSort = "down"; //  价格排序的状态 up(升序), down--（降序）， 默认降序
    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private ImageView imageButtonSearch;
    private RelativeLayout rllSelected;
    private TabLayout tablayoutNewGoods;
    private ImageView imagebuttonDown;
    private TextView tvDivider;
    private ViewPager rvShoes;
    private RelativeLayout rllPriceSelected;
    private TextView tvTitle;
    // 最新，销量，价格
    private String[] selectedTitles = {"最新", "销量", "价格"};
    /**
     * All three pages share one class and differ only by the "position" argument set in initData.
     */
    private SearchJiaGeFragment searchZuixinFragment;
    private SearchJiaGeFragment searchXiaoLiangFragment;
    private SearchJiaGeFragment searchJiaGeFragment;


    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shoes;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findView(R.id.rll_title);
        imagebuttonBack = (ImageView) findView(R.id.imagebutton_back);
        imageButtonSearch = (ImageView) findView(R.id.imageButton_search);
        rllSelected = (RelativeLayout) findView(R.id.rll_selected);
        tablayoutNewGoods = (TabLayout) findView(R.id.tablayout_new_goods);
        imagebuttonDown = (ImageView) findView(R.id.imagebutton_down);
        tvDivider = (TextView) findView(R.id.tv_divider);
        rvShoes = (ViewPager) findView(R.id.rv_shoes);
        rllPriceSelected = (RelativeLayout) findViewById(R.id.rll_price_selected);
        // Icon 2 matches the default "down" sort, the same pairing priceSelect uses.
        imagebuttonDown.setImageResource(R.mipmap.jiagezhuangtai2);
        tvTitle = (TextView) findViewById(R.id.tv_title);


        // The pager gets its adapter before initTabLayout, because setupWithViewPager builds tabs
        // from the adapter's pages and titles.
        initBackImage();
        initViewPager();
        initTabLayout();
    }


    /**
     * Flips the sort and icon, then notifies. Starting from "down", the first call gives "up" with
     * icon 1, and the next returns to "down" with icon 2.
     */
    private void priceSelect() {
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

    private void initTabLayout() {
        tablayoutNewGoods.setupWithViewPager(rvShoes);
        SetTabLayoutIndicatorWide.setIndicator(tablayoutNewGoods, 35, 35);
    }

    private void initViewPager() {
        // The adapter reads this list, so getItem always returns the same three instances that
        // initData configures.
        final ArrayList<Fragment> fragemntList = new ArrayList<>();

        searchZuixinFragment = new SearchJiaGeFragment();
        searchXiaoLiangFragment = new SearchJiaGeFragment();
        searchJiaGeFragment = new SearchJiaGeFragment();

        fragemntList.add(searchZuixinFragment);
        fragemntList.add(searchXiaoLiangFragment);
        fragemntList.add(searchJiaGeFragment);

        rvShoes.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                // Titles are indexed by page position, so selectedTitles must have one entry per
                // fragment, three here.
                return selectedTitles[position];
            }
        });
    }

    private void initBackImage() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

        imageButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchGoodsActivity.this, SearchActivity.class);
                startActivity(intent);
                // Finishing means the new search screen replaces this one instead of stacking on
                // top of it.
                finish();
            }
        });

        // Moving onto the price tab from another tab flips the sort, and tapping it again while
        // selected flips it back.
        tablayoutNewGoods.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2) {
                    priceSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2) { //价格的tab
                    priceSelect();
                }
            }
        });

    }

    @Override
    public void initData() {
        //保存当前的搜索关键字
        Intent intent = getIntent();
        // The keyword is passed on unchecked, so a missing extra gives a null title and null
        // fragment arguments.
        String keyword = intent.getStringExtra("keyword");
        tvTitle.setText(keyword);

        Bundle bundleOne = new Bundle();
        bundleOne.putString("keyword", keyword);
        // Positions here run from 1 to 3, while tab indices run from 0 to 2.
        bundleOne.putInt("position", 1);
        searchZuixinFragment.setArguments(bundleOne);

        Bundle bundleTwo = new Bundle();
        bundleTwo.putString("keyword", keyword);
        bundleTwo.putInt("position", 2);
        searchXiaoLiangFragment.setArguments(bundleTwo);

        Bundle bundleThree = new Bundle();
        bundleThree.putString("keyword", keyword);
        bundleThree.putInt("position", 3);
        searchJiaGeFragment.setArguments(bundleThree);
    }


    public interface SearchPriceSortStateChangeListener {
        void currentPriceSortSate(String sort);
    }

    /**
     * A page registers here to hear price sort changes, receiving "up" or "down".
     */
    public void getCurrentPriceSortStateListening(SearchPriceSortStateChangeListener ChangeListener) {
        listener = ChangeListener;
    }

    /**
     * 从商品详情页跳转到购物袋的时候，在搜索界面判断有没有跳转到搜索界面（有）--> 关闭搜索界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {
        // Only a true skip flag closes the screen.
        boolean skip = fromGoodsDetailToBags.isSkip();
        if (skip) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
