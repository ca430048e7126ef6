/*
 * Hosts a nested two-column grid of recommended products inside one row of a larger list. The
 * inner RecyclerView and its adapter are built once when the views are found, and each bind only
 * hands the bean's product list to that adapter.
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
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.view.adapter.GoodsDetailRecomendedProductsListItemAdapter;

public class GoodsDetailRecommendedProductsListHolder extends BaseHolderRV<RecommendedProductBean> {
    private RecyclerView rvProductsList;
    private GoodsDetailRecomendedProductsListItemAdapter adapter;

    public GoodsDetailRecommendedProductsListHolder(Context context, ViewGroup parent, BaseAdapterRV<RecommendedProductBean> adapter) {
        super(context, parent, adapter, R.layout.item_products_list_fragment_home);
    }

    @Override
    public void onFindViews(View itemView) {
        rvProductsList = (RecyclerView) itemView.findViewById(R.id.rv_products_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false);
        rvProductsList.setLayoutManager(gridLayoutManager);
        rvProductsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10 px left and right and 12 px top and bottom, so neighbouring
                // items sit 20 px apart across and 24 px apart down.
                outRect.set(10, 12, 10, 12);
            }
        });
        // Starts with null data; the product list arrives later through setDatas on each bind.
        adapter = new GoodsDetailRecomendedProductsListItemAdapter(Global.mContext, null);
        rvProductsList.setAdapter(adapter);
    }

    @Override
    protected void onRefreshView(RecommendedProductBean bean, int position) {
        // Replacing the inner adapter's data on every bind keeps the nested grid in step with
        // whichever row this holder is recycled for.
        adapter.setDatas(bean.getData().getList());
    }
}
