/*
 * Shows the search results for one keyword in a two-column grid with pull-to-refresh and automatic
 * load-more. The "position" argument (1, 2 or 3) picks which SearchPresenter request pair is used,
 * and for mode 3 the price direction reported by the host SearchGoodsActivity picks between the
 * Sort3 and Sort4 methods. initData sends the first request. The refresh and load listeners
 * re-send requests for the same mode, and every reply lands in onSucceccData, which rebuilds or
 * extends arrayList and hands it to the adapter. The loadmore flag ties a load-more request to its
 * reply, so only that reply ends the footer or marks the list as finished.
 */
package com.pritanor.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jimi_wu.ptlrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.jimi_wu.ptlrecyclerview.Divider.BaseItemDecoration;
import com.jimi_wu.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.jimi_wu.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.SearchGoodsResultBean;
import com.pritanor.presenter.SearchPresenter;
import com.pritanor.view.activity.SearchGoodsActivity;
import com.pritanor.view.adapter.SearchJiaGeAdapter;

import java.util.ArrayList;

public class SearchJiaGeFragment extends BaseFragment {
    private AutoLoadRecyclerView rvJiage;
    private SearchJiaGeAdapter mSearchJiaGeAdapter;
    private SearchPresenter mSearchPresenter;

    /**
     * Set when a load-more request starts and cleared when its reply or failure arrives, so
     * completeLoad and setNoMore run only for load-more replies.
     */
    private boolean loadmore;
    private String keyword;

    FloatingActionButton fab_top;
    /**
     * Price direction for mode 3: "down" selects the Sort3 request methods and any other value
     * selects Sort4. It starts as "down" to match the Sort3 call that initData makes for position
     * 3.
     */
    private String currentPiceSort = "down";

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jiage;
    }

    @Override
    public void initView() {
        fab_top = (FloatingActionButton) findView(R.id.fab_top);
        rvJiage = (AutoLoadRecyclerView) findView(R.id.rv_jiage);

        initRecyclerView();
    }

    private void initRecyclerView() {
        rvJiage.setLayoutManager(new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false));
        //    整个列表的外间距设置
        rvJiage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 15 px left and right and 12 px top and bottom, on top of the
                // offsets from the BaseItemDecoration added next.
                outRect.set(15, 12, 15, 12);
            }
        });
        //    Item的内间距设置
        rvJiage.addItemDecoration(new BaseItemDecoration(Global.mContext, R.color.mq_white, 10, 12, 10, 12));

        // The adapter starts with no data; onSucceccData gives it the result list once the first
        // reply arrives.
        mSearchJiaGeAdapter = new SearchJiaGeAdapter(mActivity, null);
        rvJiage.setAdapter(mSearchJiaGeAdapter);

    }

    @Override
    public void initListener() {
        recyclerViewListening();
        // Both fab_top and rvJiage are assigned in initView, so that must run before this.
        Utils.gotoTop(fab_top, rvJiage);

    }

    private void recyclerViewListening() {
        rvJiage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh re-sends the first-page request for the current mode, and in mode 3 for
                // the current price direction; a position outside 1 to 3 sends nothing.
                if (position == 1) {
                    mSearchPresenter.getShoesListBeanSort1(keyword);
                } else if (position == 2) {
                    mSearchPresenter.getShoesListBeanSort2(keyword);
                } else if (position == 3) {
                    if (currentPiceSort.equals("down")) {
                        mSearchPresenter.getShoesListBeanSort3(keyword);
                    } else {
                        mSearchPresenter.getShoesListBeanSort4(keyword);
                    }
                }
            }
        });
        rvJiage.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onStartLoading(int skip) {
                // Set before the request so the reply is handled as an appended page.
                loadmore = true;
                if (position == 1) {
                    mSearchPresenter.getMoreShoesListBeanSort1(keyword);
                } else if (position == 2) {
                    mSearchPresenter.getMoreShoesListBeanSort2(keyword);
                } else if (position == 3) {
                    if (currentPiceSort.equals("down")) {
                        mSearchPresenter.getMoreShoesListBeanSort3(keyword);
                    } else {
                        mSearchPresenter.getMoreShoesListBeanSort4(keyword);
                    }
                }
            }
        });
    }


    /**
     * Sort mode, replaced in initData by the "position" argument.
     */
    public int position = 1;
    /**
     * Raw list of all rows shown so far, shared by every reply and the sort-change listener.
     */
    private ArrayList arrayList;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "keyword" and "position".
        keyword = bundle.getString("keyword");
        position = bundle.getInt("position");
        mSearchPresenter = new SearchPresenter(this);
        if (position == 1) {
            mSearchPresenter.getShoesListBeanSort1(keyword);
        } else if (position == 2) {
            mSearchPresenter.getShoesListBeanSort2(keyword);
        } else if (position == 3) {
            mSearchPresenter.getShoesListBeanSort3(keyword);
        }

        //  获取当前的状态是升序还是降序?
        ((SearchGoodsActivity) (mActivity)).getCurrentPriceSortStateListening(new SearchGoodsActivity.SearchPriceSortStateChangeListener() {
            @Override
            public void currentPriceSortSate(String sortState) {
                // Stored first so that later refreshes and loads in mode 3 use the new direction;
                // the list is then emptied before the first page in that direction is requested.
                currentPiceSort = sortState;
                //  排序方向改变后清空列表并重新请求
                if (currentPiceSort.equals("down")) {
                    if (arrayList != null) {
                        arrayList.clear();
                    }

                    mSearchPresenter.getShoesListBeanSort3(keyword);
                } else {
                    if (arrayList != null) {
                        arrayList.clear();
                    }

                    mSearchPresenter.getShoesListBeanSort4(keyword);
                }
            }
        });

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // A reply with what equal to 1 starts a fresh page set: the list is created if needed and
        // emptied, so the rows replace the old ones. For example, after two pages of 10 rows a
        // refresh leaves 10 rows, not 30.
        if (msg.what == 1) {
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            arrayList.clear();
        }
        SearchGoodsResultBean shoesBean = (SearchGoodsResultBean) msg.obj;
        //    没有啦
        if (shoesBean.getData().getList().size() == 0) {
            mSearchJiaGeAdapter.setDatas(arrayList);
            rvJiage.completeRefresh();
            if (loadmore) {
                rvJiage.setNoMore(true);
                loadmore = false;
            }
        } else {
            arrayList.addAll(shoesBean.getData().getList());
            mSearchJiaGeAdapter.setDatas(arrayList);
            rvJiage.completeRefresh();
            if (loadmore) {
                rvJiage.completeLoad();
                loadmore = false;
            }
        }

    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        // A failure ends both indicators and clears the flag, so the next reply is not taken for a
        // load-more.
        rvJiage.completeRefresh();
        rvJiage.completeLoad();
        loadmore = false;
    }
}
