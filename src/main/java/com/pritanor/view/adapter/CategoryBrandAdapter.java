/*
 * Shows ChildCategoryPagerBean list items in a RecyclerView: BaseAdapterRV holds the data and
 * CategoryBrandHolder draws each row.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.view.holder.CategoryBrandHolder;

import java.util.List;

public class CategoryBrandAdapter extends BaseAdapterRV<ChildCategoryPagerBean.DataBean.ListBean> {


    public CategoryBrandAdapter(Context context, List<ChildCategoryPagerBean.DataBean.ListBean> listData) {
        super(context, listData);


    }

    /**
     * Every view type gets the same holder, and the holder receives this adapter as its owner.
     */
    @Override
    public BaseHolderRV<ChildCategoryPagerBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategoryBrandHolder(context, parent, this);
    }

}
