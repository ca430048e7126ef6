/*
 * Displays HomeContentBean.DataBean.DesigListBean entries on top of BaseAdapterRV, one
 * RecommendedBrandDatailHolder per row. SelectdTopicItemAdapter also draws its items from
 * HomeContentBean.DataBean.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.holder.RecommendedBrandDatailHolder;

import java.util.List;

public class RecommendedBrandAdapter extends BaseAdapterRV<HomeContentBean.DataBean.DesigListBean> {


    public RecommendedBrandAdapter(Context context, List<HomeContentBean.DataBean.DesigListBean> listData) {
        super(context, listData);
    }

    /**
     * All rows share a single holder type because viewType is ignored.
     */
    @Override
    public BaseHolderRV<HomeContentBean.DataBean.DesigListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new RecommendedBrandDatailHolder(context, parent, this);
    }
}
