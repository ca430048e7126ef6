/*
 * Shows one sort tab of a child category's product list in a two-column grid, asking a
 * ChildCategoryPresenter for pages and taking them back in onSucceccData. The int position read
 * from the arguments picks the sort: 1, 2 and 3 each use one key string, while 4 keeps separate up
 * and down keys and picks between them with currentPiceSort. initData builds the presenter and the
 * key strings, which the refresh and load-more handlers then reuse. Items build up in one shared
 * list, and the loadmore flag ties a load-more request to the reply that ends it.
 */
package com.pritanor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;

import com.jimi_wu.ptlrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.jimi_wu.ptlrecyclerview.Divider.BaseItemDecoration;
import com.jimi_wu.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.jimi_wu.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.presenter.ChildCategoryPresenter;
import com.pritanor.view.activity.ChildCategoryActivity;
import com.pritanor.view.adapter.ChildCategoryJiaGeAdapter;

import java.util.ArrayList;

public class ChildCategoryJiaGeFragment extends BaseFragment {

    private AutoLoadRecyclerView rvJiage;
    FloatingActionButton fab_top;
    private ChildCategoryJiaGeAdapter mChildCategoryJiaGeAdapter;
    private ChildCategoryPresenter mChildCategoryPresenter;

    /**
     * Built in initData as catId + the childCategory argument + a suffix; for example catId 7,
     * argument "shoes" and position 1 give "7shoeszuixin". Position 4 fills only the up and down
     * keys.
     */
    private String childCategory,childCategoryUp,childCategoryDown;
    private int catId;
    /**
     * Set when a load-more starts and cleared on its reply or failure; onSucceccData reads it to
     * decide on setNoMore and completeLoad.
     */
    private boolean loadmore; //加载更多中
    /**
     * Raw list of every item shown so far, created on the first reply whose what is 1 and handed
     * whole to the adapter after each reply.
     */
    private ArrayList ArrayList ;
    /**
     * Starts as "down" and is changed only by the activity's price-sort listener; any value other
     * than "down" selects the up key and the Sort4 calls.
     */
    private String currentPiceSort = "down";
    /**
     * Sort tab from 1 to 4, replaced by the argument in initData; any other value makes refresh,
     * load-more and initData send no request.
     */
    public int position =1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jiage;
    }

    @Override
    public void initView() {
        rvJiage = (AutoLoadRecyclerView) findView(R.id.rv_jiage);
        fab_top = (FloatingActionButton) findView(R.id.fab_top);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two columns, scrolling vertically.
        rvJiage.setLayoutManager(new GridLayoutManager(Global.mContext,2,GridLayoutManager.VERTICAL,false));
        rvJiage.addItemDecoration(new BaseItemDecoration(Global.mContext, R.color.mq_white,10,12,10,12));
        // The adapter starts with no data and is filled only through setDatas.
        mChildCategoryJiaGeAdapter =new ChildCategoryJiaGeAdapter(mActivity,null);
        rvJiage.setAdapter(mChildCategoryJiaGeAdapter);
    }

    @Override
    public void initListener() {
        recyclerViewListening();
        Utils.gotoTop(fab_top,rvJiage);
    }

    public void refreshData(){

        if (rvJiage != null) {
            // Clears a no-more state left by an earlier empty page, so load-more works again after
            // a refresh.
            rvJiage.setNoMore(false);
        }

        if (mChildCategoryPresenter != null) {
            // Same dispatch as initData, except that for position 4 the current price order picks
            // the key instead of always starting with down.
            if (position == 1){
                mChildCategoryPresenter.getChildCategoryListBeanSort1(childCategory,catId);

            }else if (position == 2){
                mChildCategoryPresenter.getChildCategoryListBeanSort2(childCategory,catId);

            }else if (position == 4){
                if (currentPiceSort.equals("down")){
                    mChildCategoryPresenter.getChildCategoryListBeanSort3(childCategoryDown,catId);

                }else {
                    mChildCategoryPresenter.getChildCategoryListBeanSort4(childCategoryUp,catId);
                }

            }else if (position == 3 ){
                mChildCategoryPresenter.getChildCategoryListBeanSortRecomm(childCategory,catId);
            }

        }
    }

    private void recyclerViewListening() {

        rvJiage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                refreshData();
            }
        });
        rvJiage.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int page) {
                // Marks this as a load-more, so the reply calls completeLoad and can set no-more.
                loadmore = true;

                if (position == 1){
                    mChildCategoryPresenter.getMoreChildCategoryListBeanSort1(childCategory,catId);

                }else if (position == 2){
                    mChildCategoryPresenter.getMoreChildCategoryListBeanSort2(childCategory,catId);

                }else if (position == 4){
                    if (currentPiceSort.equals("down")){
                        mChildCategoryPresenter.getMoreChildCategoryListBeanSort3(childCategoryDown,catId);

                    }else {
                        mChildCategoryPresenter.getMoreChildCategoryListBeanSort4(childCategoryUp,catId);
                    }

                }else if (position == 3 ){
                    mChildCategoryPresenter.getMoreChildCategoryListBeanSortRecomm(childCategory,catId);
                }

            }
        });

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Never used alone; it is joined with catId and a suffix into the keys below.
        String childCategory1 = bundle.getString("childCategory");
        catId = bundle.getInt("catId");
        position  = bundle.getInt("position");
        mChildCategoryPresenter = new ChildCategoryPresenter(this);


        if (position == 1){
            childCategory = catId+childCategory1+"zuixin";
            mChildCategoryPresenter.getChildCategoryListBeanSort1(childCategory,catId);

        }else if (position == 2){
            childCategory = catId+childCategory1+"xiaoliang";
            mChildCategoryPresenter.getChildCategoryListBeanSort2(childCategory,catId);

        }else if (position == 4){
            childCategoryUp = catId+childCategory1+"up";
            childCategoryDown = catId+childCategory1+"down";
            // Position 4 first loads the down key, which matches the starting "down" value of
            // currentPiceSort.
            mChildCategoryPresenter.getChildCategoryListBeanSort3(childCategoryDown,catId);
        }else if (position == 3){
            childCategory = catId+childCategory1+"recommend";
             mChildCategoryPresenter.getChildCategoryListBeanSortRecomm(childCategory,catId);
        }


        ((ChildCategoryActivity)mActivity).getCurrentPriceSortStateListening(new ChildCategoryActivity.ChildCategoryPriceSortStateChangeListener() {
                        @Override
                        public void currentPriceSortSate(String chileCategoruryPriceSortState) {
                            // Only the price tab reacts to a change in price order. It clears the
                            // shown list before asking for the first page in the new order.
                            if (position == 4){
                                currentPiceSort = chileCategoruryPriceSortState;
                                if (currentPiceSort.equals("down")){
                                        if (ArrayList!=null){
                                            ArrayList.clear();
                                        }
                                    mChildCategoryPresenter.getChildCategoryListBeanSort3(childCategoryDown,catId);

                                }else {
                                        if (ArrayList!=null){
                                            ArrayList.clear();
                                        }
                                    mChildCategoryPresenter.getChildCategoryListBeanSort4(childCategoryUp,catId);
                                }

                            }

                        }
                    });
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {

        // A reply whose what is 1 replaces the list, and any other what appends to it.
        if (msg.what == 1){
             if (ArrayList==null){
                 ArrayList = new ArrayList();
             }
            ArrayList.clear();
        }
            ChildCategoryPagerBean childCategoryPagerBean = (ChildCategoryPagerBean) msg.obj;
                // An empty page during load-more means the end: setNoMore(true) stops further load
                // triggers. loadmore is reset here, so the completeLoad below is skipped for that
                // reply.
                if ( childCategoryPagerBean.getData().getList().size()==0 && loadmore) {
                            rvJiage.setNoMore(true);
                            loadmore = false;
                }
            ArrayList.addAll(childCategoryPagerBean.getData().getList());
            mChildCategoryJiaGeAdapter.setDatas(ArrayList,false);
            // Called on every reply, since the reply may be for a refresh or for a load-more.
            rvJiage.completeRefresh();

            if (loadmore) {
                rvJiage.completeLoad();
                loadmore = false;
            }

    }

    @Override
    public void onFailData(String requestType, String msg) {
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        rvJiage.completeRefresh();
        rvJiage.completeLoad();
        loadmore = false;
        if(msg.equals("timeout")){

        }
    }




}
