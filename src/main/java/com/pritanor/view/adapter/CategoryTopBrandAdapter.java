/*
 * A RecyclerView adapter for CategoryBrandTopBean list entries: BaseAdapterRV keeps the data and
 * CategoryTopBrandHolder draws each one.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CategoryBrandTopBean;
import com.pritanor.view.holder.CategoryTopBrandHolder;

import java.util.List;

public class CategoryTopBrandAdapter extends BaseAdapterRV<CategoryBrandTopBean.DataBean.ListBean> {

    public CategoryTopBrandAdapter(Context context, List<CategoryBrandTopBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so every row is built the same way, with this adapter passed to the
     * holder.
     */
    @Override
    public BaseHolderRV<CategoryBrandTopBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategoryTopBrandHolder(context,parent,this);
    }
}
