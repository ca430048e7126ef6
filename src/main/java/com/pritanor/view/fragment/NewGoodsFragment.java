/*
 * Shows a two-column grid of goods for one category at a time, with the categories offered both as
 * tabs and as a four-column pop-up menu. onResume fetches the category list while none is loaded.
 * Its reply fills catNames and catIds, and initTitle then builds the tabs and requests page 1 of
 * the first category. Every goods request is sent with pageNo++, and tab changes and
 * pull-to-refresh reset it to 1 and clear arrayList. Replies arrive in onSucceccData and
 * onFailData, keyed by request type. initView must run before initData, because getNetworkconn
 * there uses layoutTab.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.NewGoodsCategoryBean;
import com.pritanor.model.bean.RootCategoryBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.SearchActivity;
import com.pritanor.view.adapter.MenuAdapter;
import com.pritanor.view.adapter.NewGoodsWomenAdapter;
import com.pritanor.view.widget.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsFragment extends BaseFragment{
    private XRecyclerView mXRecyclerView;
    private NewGoodsWomenAdapter adapter;
    private List<NewGoodsCategoryBean.DataBean.ListBean> arrayList;
    private TabLayout tabLayout;
    private MenuAdapter menuAdapter;
    private ArrayList<Integer> catIds;
    private ArrayList<String> catNames;
    private RootCategoryBean rootCategory;
    private ImageView imageSearch;
    private ImageView imageTitle;
    private String newgoods_type;
    private CommonProtocol mCommonProtocol;
    /**
     * Holds the next page number to request. It starts at 1 and every goods request advances it,
     * so after the first page is sent it is 2.
     */
    private int pageNo=1;
    /**
     * Name of the selected category. It is also part of the reply type
     * "newgoods_category_type"+category, which lets replies for other categories be told apart.
     */
    private String category;
    private int catid;
    private int pageSize=10;
    private LinearLayout layoutDown;
    private MyLinearLayout layoutMenu;
    private LinearLayout layoutPackUp;
    private LinearLayout layout;
    /**
     * Position of the selected category. Because it is static, every instance shares it; tab
     * changes and menu picks set it.
     */
    public static int CURRENTITEM=0;
    private RecyclerView rvMenu;
    FloatingActionButton fab_top;
    private RelativeLayout rllTitle;
    /**
     * Sum of the vertical scroll deltas since the list was last put back at the top. It decides
     * whether the back-to-top button shows.
     */
    private int totalDy=0;
    private LinearLayout layoutTab;
    private RelativeLayout layoutNoNetwork;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_new_goods;
    }

    @Override
    public void initView() {
        mXRecyclerView = (XRecyclerView) findView(R.id.xr_new_goods);
        rllTitle = (RelativeLayout) findView(R.id.rl_title);
        layoutTab = (LinearLayout) findView(R.id.layout_tab);
        layoutNoNetwork = (RelativeLayout) findView(R.id.layout_no_network);
        tabLayout = (TabLayout) findView(R.id.tablayout_new_goods);
        imageSearch = (ImageView) findView(R.id.image_search);
        layoutDown = (LinearLayout) findView(R.id.layout_down);
        layoutPackUp = (LinearLayout) findView(R.id.layout_pack_up);
        layout = (LinearLayout) findView(R.id.layout);
        layoutMenu = (MyLinearLayout) findView(R.id.layout_menu);
        rvMenu = (RecyclerView) findView(R.id.rv_menu);
        fab_top = (FloatingActionButton) findView(R.id.fab_top);

    }

    @Override
    public void onStart() {
        super.onStart();
        Global.setStatusBarColor(mActivity,0xffffffff);
    }

    private void initXRecyclerView() {
        mXRecyclerView.setLayoutManager(new GridLayoutManager(Global.mContext,2, GridLayoutManager.VERTICAL,false));
        mXRecyclerView.setRefreshProgressStyle(23);
        mXRecyclerView.setLoadingMoreProgressStyle(23);
        View headerViewg = LayoutInflater.from(mActivity).inflate(R.layout.recyclerview_header, (ViewGroup) mActivity
                .findViewById(android.R.id.content), false);
        imageTitle = (ImageView)headerViewg.findViewById(R.id.image_title);
        // The banner takes the full screen width with free height, capped at five widths. For
        // example, a 1080 px wide screen allows up to 5400 px of height.
        int screenWidth  = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = imageTitle.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageTitle.setLayoutParams(lp);
        imageTitle.setMaxWidth(screenWidth);
        imageTitle.setMaxHeight(screenWidth*5);
        mXRecyclerView.addHeaderView(headerViewg);
        adapter = new NewGoodsWomenAdapter(mActivity,null);
        mXRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 10 px on each side and 12 px above and below, so neighbouring
                // cards sit 20 px apart across and 24 px apart down.
                outRect.set(10,12,10,12);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts from page 1: the list is emptied and page 1 is
                        // requested, which leaves pageNo at 2.
                        pageNo = 1;
                        arrayList.clear();
                        mCommonProtocol.getNewGoodsCategoryBean(NewGoodsFragment.this,category,catid, pageNo++, pageSize);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offline, a toast is shown, the footer closes and pageNo is not advanced.
                        if(getNetworkconn()) {
                            mCommonProtocol.getNewGoodsCategoryBean(NewGoodsFragment.this, category, catid, pageNo++, pageSize);
                        }else {
                            Global.showToast("请检查网络！");
                            mXRecyclerView.loadMoreComplete();
                        }
                    }
                }, 500);
            }
        });
    }

    private void initTitle() {
        // Old tabs are removed first, so a repeated category reply does not add the same tabs
        // twice.
        tabLayout.removeAllTabs();
        for (int i=0;i<catNames.size();i++){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(catNames.get(i));
            tabLayout.addTab(tab);
        }
        // catNames and catIds must be non-empty here and aligned index by index, because get(0)
        // throws on an empty list.
        category = catNames.get(0);
        catid = catIds.get(0);
        DialogUtil.showDialog(mActivity);
        // The first category is fetched directly with pageNo 1, after which pageNo is 2. The
        // loading dialog stays up until a reply callback dismisses it.
        mCommonProtocol.getNewGoodsCategoryBean(this,category,(int)catIds.get(0), pageNo++, pageSize);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new category starts from the top with an empty list and page 1. Resetting
                // totalDy keeps the back-to-top button in step with the jump.
                mXRecyclerView.scrollToPosition(0);
                totalDy=0;
                CURRENTITEM=tab.getPosition();
                arrayList.clear();
                pageNo = 1;
                catid=catIds.get(tab.getPosition());
                category=catNames.get(tab.getPosition());
                DialogUtil.showDialog(mActivity);
                mCommonProtocol.getNewGoodsCategoryBean(NewGoodsFragment.this,category,catid, pageNo++, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pop-up menu lists the same names as the tabs, four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        rvMenu.setLayoutManager(gridLayoutManager);
        menuAdapter = new MenuAdapter(mActivity,null);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setDatas(catNames);

    }
    /**
     * Selecting the tab runs onTabSelected, which loads that category. Picking the tab that is
     * already selected only fires onTabReselected, which is empty, so the current list is kept.
     * menuAdapter is notified after CURRENTITEM changes, and the menu is hidden.
     */
    public void getItemClick(int position) {
        CURRENTITEM=position;
        menuAdapter.notifyDataSetChanged();
        layoutMenu.setVisibility(View.GONE);
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void initListener() {
        layoutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutMenu.setVisibility(View.VISIBLE);
            }
        });
        layoutPackUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutMenu.setVisibility(View.GONE);
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutMenu.setVisibility(View.GONE);
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity,SearchActivity.class);
                startActivity(intent);
            }
        });
        fab_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mXRecyclerView.scrollToPosition(0);
                totalDy=0;
            }
        });
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so totalDy tracks the distance from the top.
                // The button appears past one and a half screen heights: with mScreenHeight at
                // 1920 it shows once totalDy exceeds 2880.
                totalDy+=dy;
                if (totalDy>Global.mScreenHeight*1.5){
                    fab_top.setVisibility(View.VISIBLE);
                }else {
                    fab_top.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Runs first, so either the tab area or the no-network layout is showing before the list
        // is set up.
        getNetworkconn();
        initXRecyclerView();
        arrayList = new ArrayList<>();
        catNames = new ArrayList<>();
        catIds = new ArrayList<>();
        mCommonProtocol = new CommonProtocol();
    }

    /**
     * Shows either the tab area or the no-network layout, never both, and returns whether the
     * network is available.
     */
    private boolean getNetworkconn() {
        boolean isNetworkConn = Utils.networkAvailable(Global.mContext);
        if (isNetworkConn){
            layoutTab.setVisibility(View.VISIBLE);
            layoutNoNetwork.setVisibility(View.GONE);
            return true;
        }else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
            layoutTab.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getNetworkconn()){
            return;
        }
        // Categories are fetched only while none are loaded, so returning to the fragment after
        // they have arrived does not fetch them again. Offline, the early return above leaves the
        // no-network layout showing.
        if (catNames.size()<=0) {
            DialogUtil.showDialog(mActivity);
            mCommonProtocol.getRootCategorysBean(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The category menu is closed whenever the fragment pauses, so it is not open on return.
        layoutMenu.setVisibility(View.GONE);
    }

    @Override
    public void onSucceccData(String request_type, Message msg) {
        super.onSucceccData(request_type, msg);
        // The loading dialog is dismissed for every reply type, before the type is checked.
        DialogUtil.dimissDialog();
        switch (request_type){
            case "root_category_type":
                rootCategory = (RootCategoryBean)msg.obj;
                List<RootCategoryBean.DataBean.ListBean> catList = rootCategory.getData().getList();
                // Both lists are cleared and refilled in the same loop, so index i in catNames and
                // in catIds refers to the same category.
                catNames.clear();
                catIds.clear();
                for (int i=0;i<catList.size();i++){
                    catNames.add(catList.get(i).getCatName());
                    catIds.add(catList.get(i).getCatId());
                }
                initTitle();
                break;
        }
        // Built after the switch, so it uses the category set by initTitle or by the latest tab
        // change. A late reply for a category the user has left carries the old name and is
        // ignored. For example, after switching from tab A to tab B, a reply typed with A does not
        // match.
        newgoods_type = "newgoods_category_type"+category;
        if(request_type.equals(newgoods_type)) {
            NewGoodsCategoryBean newGoodsCategoryBean = (NewGoodsCategoryBean) msg.obj;
            List<NewGoodsCategoryBean.DataBean.ListBean> listBean = newGoodsCategoryBean.getData().getList();
            // New items are appended, so each loaded page extends the list; refresh and tab
            // changes do the clearing before they send a request.
            arrayList.addAll(listBean);
            adapter.setDatas(arrayList);
            // The banner image is chosen by category id. An id not listed here keeps whatever
            // image was shown before.
            switch (catid) {
                case 1:
                    imageTitle.setImageResource(R.mipmap.nvzhuang1010);
                    break;
                case 2:
                    imageTitle.setImageResource(R.mipmap.nanzhuang1010);
                    break;
                case 3:
                    imageTitle.setImageResource(R.mipmap.xielv1010);
                    break;
                case 4:
                    imageTitle.setImageResource(R.mipmap.baodai1010);
                    break;
                case 5:
                    imageTitle.setImageResource(R.mipmap.shoushi1010);
                    break;
                case 8:
                    imageTitle.setImageResource(R.mipmap.tongzhuang1010);
                    break;
                case 446:
                    imageTitle.setImageResource(R.mipmap.quanqiugou1010);
                    break;
                case 476:
                    imageTitle.setImageResource(R.mipmap.neiyi1010);
                    break;
                case 499:
                    imageTitle.setImageResource(R.mipmap.dingzhi1010);
                    break;
            }
            // Both indicators are closed because this one handler serves refresh and load-more
            // replies alike.
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onFailData(String request_type, String message) {
        // The loading indicators are closed. The list stays, and pageNo steps back after a failed
        // page of the current category so that page is requested again.
        DialogUtil.dimissDialog();
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        if (request_type.equals("newgoods_category_type"+category)) {
            pageNo--;
        }
    }
}
