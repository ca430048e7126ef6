/*
 * Single-type RecyclerView adapter for the nested list of recommended products. Every row,
 * whatever viewType the base adapter reports, is bound by a new
 * GoodsDetialRecommedProductsListItemHolder built with this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.view.holder.GoodsDetialRecommedProductsListItemHolder;

import java.util.List;

public class GoodsDetailRecomendedProductsListItemAdapter extends BaseAdapterRV<RecommendedProductBean.DataBean.ListBean> {
    public GoodsDetailRecomendedProductsListItemAdapter(Context context, List<RecommendedProductBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<RecommendedProductBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // There is no getItemViewType override, so viewType plays no part and all rows share one
        // layout.
        GoodsDetialRecommedProductsListItemHolder holderRV = new GoodsDetialRecommedProductsListItemHolder(context, parent, this);
        return holderRV;
    }
}
