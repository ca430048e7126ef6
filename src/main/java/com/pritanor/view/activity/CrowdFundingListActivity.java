/*
 * Shows a paged, pull-to-refresh list of crowdfunding entries under three category tabs, with an
 * ad banner and a scroll-to-top button. Refresh, load-more and tab selection all call
 * CommonProtocol.getCrowdList with the shared type and pageNo. onSucceccData appends each returned
 * page to crowdFundingList and gives the whole list to the adapter. A list response is used only
 * if its request type equals "crowd_list" plus the current type, so a late page for a tab no
 * longer selected is dropped. initData creates mCommonProtocol and the tabs whose labels the tab
 * listener maps to a type, so it has to run before any load.
 */
package com.pritanor.view.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.GlideImageLoader;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.AdBean;
import com.pritanor.model.bean.CrowdAdsBean;
import com.pritanor.model.bean.CrowdFundingBean;
import com.pritanor.model.bean.CrowdsBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.CrowdFundingAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 众筹
 */

public class CrowdFundingListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imagebutton_back;
    private RelativeLayout rll_title;
    private Banner banner_title;
    private TabLayout tab_category;
    private XRecyclerView xr_content;
    /**
     * The scroll listener in initListener shows or hides this button from totalDy, and tapping it
     * smooth-scrolls the list back to position 0.
     */
    FloatingActionButton fab_top;

    /**
     * These three footer views are inflated in setFoot and switched by the footer callbacks there.
     */
    private RelativeLayout layout_cancel;
    private LinearLayout layout;
    private SimpleViewSwitcher mProgressBar;

    private CommonProtocol mCommonProtocol;
    /**
     * Filled in the order of crowdAdsList, so banner position i is the image of ad i, which the
     * banner click relies on.
     */
    private List<String> images = new ArrayList<>();
    private List<AdBean> crowdAdsList = new ArrayList<>();
    /**
     * Holds every page loaded for the current tab; it is cleared on refresh and on tab change, and
     * each new page is appended to it.
     */
    private List<CrowdsBean> crowdFundingList = new ArrayList<>();
    private CrowdFundingAdapter adapter;
    /**
     * Each request sends the current value and then increments it, and onFailData steps it back by
     * one so the failed page number is used again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String s;
    /**
     * Selected category, 1 to 3, set by the tab listener. Being static, it is shared by every
     * instance and keeps its value after this activity is gone.
     */
    public static int type=1;
    /**
     * Net vertical scroll in pixels since the last tab change, built up from onScrolled deltas.
     */
    private int totalDy = 0;

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener; the button and the list have their own
        // listeners set in initListener.
        switch (v.getId()) {
            case R.id.imagebutton_back:
                finish();
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_crowd_funding;
    }

    @Override
    public void initView() {
        imagebutton_back = (ImageView) findViewById(R.id.imagebutton_back);
        imagebutton_back.setOnClickListener(this);
        rll_title = (RelativeLayout) findViewById(R.id.rll_title);
        banner_title = (Banner) findViewById(R.id.banner_title);
        tab_category = (TabLayout) findViewById(R.id.tab_category);
        xr_content = (XRecyclerView) findViewById(R.id.xr_content);
        fab_top = (FloatingActionButton) findView(R.id.fab_top);
    }

    @Override
    public void initListener() {
        // 设置列表布局
        xr_content.setLayoutManager(new GridLayoutManager(this, 1, OrientationHelper.VERTICAL, false));
        xr_content.setRefreshProgressStyle(23);
         // Starts with no data; onSucceccData fills it through setDatas.
         adapter = new CrowdFundingAdapter(this, null);
        xr_content.setAdapter(adapter);
        setFoot();
        xr_content.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms later. The list is emptied before page 1 is requested, so
                // the response replaces the old rows instead of adding to them.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (crowdFundingList != null) {
                            crowdFundingList.clear();
                        }
                        pageNo = 1;
                        // pageNo++ sends page 1 and leaves pageNo at 2 for the next load-more.
                        mCommonProtocol.getCrowdList(CrowdFundingListActivity.this, type, pageNo++, pageSize, true);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // After a refresh this sends page 2 and leaves pageNo at 3; the rows
                        // arrive in onSucceccData and are appended.
                        mCommonProtocol.getCrowdList(CrowdFundingListActivity.this, type, pageNo++, pageSize, false);
                    }
                }, 500);
            }
        });


        // 点击TAB 切换
        tab_category.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 重新可以加载更多
                xr_content.setNoMore(false);
                // This dialog is closed in onSucceccData or onFailData.
                DialogUtil.showDialog(CrowdFundingListActivity.this);
                pageNo = 1;
                totalDy = 0;
                crowdFundingList.clear();
                adapter.notifyDataSetChanged();
                // The emptied adapter is replaced by a new one, and totalDy was reset above
                // because the new list starts at the top.
                adapter = new CrowdFundingAdapter(CrowdFundingListActivity.this, null);
                xr_content.setAdapter(adapter);
                String s = tab.getText().toString();
                // Maps the three labels added in initData to type 1, 2 and 3; a label not listed
                // here leaves type unchanged.
                switch (s) {
                    case "最新推荐":
                        type=1;
                        break;
                    case "即将结束":
                        type=2;
                        break;
                    case "往期众筹":
                        type=3;
                        break;

                }
                // Asks for page 1 of the new type and leaves pageNo at 2.
                mCommonProtocol.getCrowdList(CrowdFundingListActivity.this, type, pageNo++, pageSize, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // 置顶 监听事件
        fab_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xr_content.smoothScrollToPosition(0);
            }
        });

        // 监听上下滑动的距离

        xr_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum tracks the net distance. With
                // Global.mScreenHeight at 1920 the button appears once totalDy passes 2880 and
                // hides again below it.
                totalDy = totalDy + dy;
                if (totalDy > 1.5 * Global.mScreenHeight) {
                    fab_top.setVisibility(View.VISIBLE);
                } else {
                    fab_top.setVisibility(View.GONE);
                }

            }
        });


    }

    private void setFoot() {
        // Inflates the custom load-more footer and keeps its parts in fields, so the callbacks
        // below can toggle them.
        View view = LayoutInflater.from(this).inflate(R.layout.xrecyclerview_footer, null);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        mProgressBar = (SimpleViewSwitcher) view.findViewById(R.id.listview_header_progressbar1);
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(this);
        progressView.setIndicatorColor(0xffb5b5b5);
        progressView.setIndicatorId(23);
        mProgressBar.setView(progressView);
        // XRecyclerView calls these hooks. While loading, only the layout group is shown; when
        // there is no more data, only layout_cancel is shown.
        xr_content.setFootView(view, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                layout_cancel.setVisibility(View.INVISIBLE);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                if (noMore) {
                    layout_cancel.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    // When load-more is enabled again and nothing is loading, both groups are
                    // hidden.
                    layout_cancel.setVisibility(View.INVISIBLE);
                    layout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Created only once, even if initData runs again.
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        tab_category.addTab(tab_category.newTab().setText("最新推荐"));
        tab_category.addTab(tab_category.newTab().setText("即将结束"));
        tab_category.addTab(tab_category.newTab().setText("往期众筹"));

        // Posted to the tab layout's message queue, so the margins are set after this method
        // returns, once the three tabs above are in place.
        tab_category.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab_category, 30, 30);
            }
        });

    }

    /**
     * Reads the TabLayout's private tab strip field ("slidingTabIndicator" in support 28) by reflection, so this depends on that field
     * name. Every tab gets width 0 with weight 1, which makes the tabs share the strip width
     * equally, with the given side margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and truncates; 30 dip at density
        // 3.0 gives 90 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        DialogUtil.dimissDialog();
        // With type 2 this is "crowd_list2", so a response tagged "crowd_list1" from an earlier
        // tab does not match.
        String newgoods_type = "crowd_list"+type;
        if (newgoods_type.equals(requestType)) {
            if (msg != null) {
                CrowdFundingBean crowdFundingBean = (CrowdFundingBean) msg.obj;
                // Only a status of 10 is processed.
                if (crowdFundingBean.getStatus() == 10) {
                    crowdFundingList.addAll(crowdFundingBean.getData().getList());
                    // The whole accumulated list is passed on each time, not just the new page.
                    adapter.setDatas(crowdFundingList);
                    xr_content.refreshComplete();
                    xr_content.loadMoreComplete();
                    // An empty page turns off further load-more until a tab change sets it back.
                    if (crowdFundingBean.getData().getList().size() <= 0) {
                        xr_content.setNoMore(true);
                    }
                }
            }
        } else if ("crowd_ads".equals(requestType)) {
            if (msg != null) {
                CrowdAdsBean crowdAdsBean = (CrowdAdsBean) msg.obj;
                if (crowdAdsBean.getStatus() == 10) {
                    // The ad list is replaced, but its images are appended to the images list.
                    crowdAdsList = crowdAdsBean.getData().getList();
                    for (int i = 0; i < crowdAdsList.size(); i++) {
                        images.add(crowdAdsList.get(i).getImg());
                    }
                    banner_title.setImages(images)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The banner position indexes crowdAdsList, which matches
                                    // images because both were filled in the same order.
                                    Utils.showContentByType(CrowdFundingListActivity.this, crowdAdsList.get(position));
                                }
                            }).start();

                }
            }
        }

    }

    @Override
    public void onFailData(String requestType, String message) {
        // The loading indicators are closed, and a failed page of this type is asked for again.
        DialogUtil.dimissDialog();
        xr_content.refreshComplete();
        xr_content.loadMoreComplete();
        // Only a list request for the current type steps the counter back; after a failed page 3
        // request, pageNo goes from 4 to 3.
        if (requestType.equals("crowd_list" + type)) {
            pageNo--;
        }
    }
}
