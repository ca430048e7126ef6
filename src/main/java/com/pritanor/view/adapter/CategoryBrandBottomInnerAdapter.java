/*
 * A RecyclerView adapter for the items nested inside a CategoryBrandBottomBean entry, with each
 * item drawn by CaregoryBrandBottomInnerHolder.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.view.holder.CaregoryBrandBottomInnerHolder;

import java.util.List;

public class CategoryBrandBottomInnerAdapter extends BaseAdapterRV<CategoryBrandBottomBean.DataBean.ListBean.ItemsBean>{
    public CategoryBrandBottomInnerAdapter(Context context, List<CategoryBrandBottomBean.DataBean.ListBean.ItemsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored: every item uses the same holder, and that holder is given this adapter.
     */
    @Override
    public BaseHolderRV<CategoryBrandBottomBean.DataBean.ListBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CaregoryBrandBottomInnerHolder(context, parent, this);
    }
}
