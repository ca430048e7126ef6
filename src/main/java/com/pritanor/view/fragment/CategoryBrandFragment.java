/*
 * Shows a two-column, paged grid of goods for one category id read from the fragment's arguments,
 * using XRecyclerView pull-to-refresh and load-more. initData resets to page 1 and requests it,
 * and getMoreData requests the next page; both share pageNo, which is advanced right after each
 * request is sent. onSucceccData appends each returned page to arrayList and gives the whole list
 * to the adapter. An empty page stops further loading, and onFailData steps pageNo back so the
 * same page is requested again.
 */
package com.pritanor.view.fragment;

import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.CategoryBrandAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryBrandFragment extends BaseFragment {

    private CategoryBrandAdapter adapter;
    /**
     * Number of the next page to request; requests pass it post-incremented, so after initData
     * sends page 1 it holds 2.
     */
    private int pageNo = 1;
    private CommonProtocol commonProtocol;
    private XRecyclerView rvProductsList;
    private int catId;
    /**
     * Holds every page received so far; the adapter is always handed this whole list, not just the
     * newest page.
     */
    private ArrayList<ChildCategoryPagerBean.DataBean.ListBean> arrayList;
    private SpringView springview;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_category_brand;
    }

    @Override
    public void initView() {
        rvProductsList = (XRecyclerView) findView(R.id.rv_products_list);

        initRecyclerView();

    }

    private void initRecyclerView() {
        rvProductsList.setRefreshProgressStyle(23);
        rvProductsList.setLoadingMoreProgressStyle(23);
        //二列
        rvProductsList.setLayoutManager(new GridLayoutManager(Global.mContext,2,GridLayoutManager.VERTICAL,false));
        rvProductsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rect.set takes left, top, right, bottom, so each cell gets 10 px at its sides
                // and 12 px above and below.
                outRect.set(10,12,10,12);
            }
        });
        // Starts with no data; rows arrive later through setDatas in onSucceccData.
        adapter = new CategoryBrandAdapter(mActivity,null);
        rvProductsList.setAdapter(adapter);

    }


    @Override
    public void initListener() {
        recyclerViewListening();

    }

    private void recyclerViewListening() {
        rvProductsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
                // Re-enables load-more, which an earlier empty page switched off with
                // setNoMore(true).
                rvProductsList.setNoMore(false);

            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });
    }

    @Override
    public void initData() {
        pageNo = 1;
        // Bundle.getInt returns 0 when "catid" is absent, so the fragment must be created with
        // arguments carrying this key.
        catId = getArguments().getInt("catid");
        commonProtocol = new CommonProtocol();
        // Requests page 1 at 20 items per page and leaves pageNo at 2 for the first load-more.
        commonProtocol.getCategoryNoSort(this,
                catId ,
                pageNo++,
                20);
    }


    private void getMoreData() {
        // Lets load-more work even if initData has not created the protocol yet; catId then still
        // holds its default 0.
        if (commonProtocol == null)
            commonProtocol = new CommonProtocol();
        commonProtocol.getCategoryNoSort(this,
                catId ,
                pageNo++,
                20);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("get_category_goods_no_sort")) {
            // A message whose what is 1 starts a fresh list and drops the earlier pages; any other
            // value appends to the list already built.
            if (msg.what == 1) {
                arrayList = new ArrayList<>();
            }
            ChildCategoryPagerBean newGoodsCategoryBean = (ChildCategoryPagerBean) msg.obj;
            List<ChildCategoryPagerBean.DataBean.ListBean> list = newGoodsCategoryBean.getData().getList();
            // An empty page means there are no further results, so the current list is shown again
            // and load-more is disabled.
            if (list.size() <= 0) {
                adapter.setDatas(arrayList);
                rvProductsList.refreshComplete();
                rvProductsList.setNoMore(true);
            } else {
                arrayList.addAll(list);
                adapter.setDatas(arrayList);
                rvProductsList.refreshComplete();
                rvProductsList.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFailData(String requestType, String message) {
        if (requestType.equals("get_category_goods_no_sort")) {
            // Undoes the increment made when the request was sent. For example, a failed load of
            // page 3 leaves pageNo at 3 again, so the next load-more retries page 3.
            pageNo--;
        }
        // Both spinners are stopped because the failure could come from either a refresh or a
        // load-more.
        rvProductsList.refreshComplete();
        rvProductsList.loadMoreComplete();
    }


}
