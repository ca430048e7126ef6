/*
 * Binds the recommended-crowdfunding block: one outer row holding a two-column grid of recommended
 * items. The grid and its adapter are created once in onFindViews. Each onRefreshView replaces the
 * grid's items with the list inside the bean.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RecommCrowd;
import com.pritanor.view.adapter.CrowdFundingRecommendedAdapter;

public class CrowdRecommListHolder extends BaseHolderRV<RecommCrowd> {


    private RecyclerView rvProductsList;
    /**
     * This field hides the inherited adapter of the same name, so inside this class adapter means
     * the inner grid's adapter, not the outer list's.
     */
    private CrowdFundingRecommendedAdapter adapter;

    public CrowdRecommListHolder(Context context, ViewGroup parent, BaseAdapterRV<RecommCrowd> adapter) {
        super(context, parent, adapter, R.layout.item_products_list_fragment_home);
    }


    @Override
    public void onFindViews(View itemView) {
        // 找到Inner的RecyclerView
        rvProductsList = (RecyclerView) itemView.findViewById(R.id.rv_products_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false);
        rvProductsList.setLayoutManager(gridLayoutManager);

        rvProductsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Pixel offsets: 10 on each side and 12 above and below, so adjacent cards sit 20
                // px apart across and 24 px down.
                outRect.set(10, 12, 10, 12);
            }
        });

        // Created with no data; items arrive on each bind in onRefreshView.
        adapter = new CrowdFundingRecommendedAdapter(Global.mContext, null);

        rvProductsList.setAdapter(adapter);

    }


    /**
     * 数据更新
     *
     * @param bean
     */
    @Override
    protected void onRefreshView(RecommCrowd bean, final int position) {


        // Passes the nested list straight through; a bean whose getData returns null throws
        // NullPointerException here.
        adapter.setDatas(bean.getData().getList());

    }
}
