/*
 * A ListView adapter for CategoryBrandBottomBean entries: BaseAdapterLV keeps the data and asks
 * this class for a holder for each row.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.view.holder.CategoryBrandBottomHolder;

import java.util.List;

public class CategoryBrandBottomAdapter extends BaseAdapterLV<CategoryBrandBottomBean.DataBean.ListBean> {
    public CategoryBrandBottomAdapter(Context context, List<CategoryBrandBottomBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Unlike the RecyclerView adapters here, this holder is built with the row's position and
     * bean, so CategoryBrandBottomHolder gets its data when it is created.
     */
    @Override
    public BaseHolderLV<CategoryBrandBottomBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, CategoryBrandBottomBean.DataBean.ListBean bean, int position) {
        return new CategoryBrandBottomHolder(context,parent,this,position,bean);
    }

}
