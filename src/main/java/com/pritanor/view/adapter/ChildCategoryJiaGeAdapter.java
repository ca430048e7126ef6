/*
 * Shows ChildCategoryPagerBean list items in a RecyclerView, with each row drawn by
 * ChildCategoryJiaGeHolder.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.view.holder.ChildCategoryJiaGeHolder;

import java.util.List;

public class ChildCategoryJiaGeAdapter extends BaseAdapterRV<ChildCategoryPagerBean.DataBean.ListBean> {

    public ChildCategoryJiaGeAdapter(Context context, List<ChildCategoryPagerBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored: one holder type serves all rows and receives this adapter.
     */
    @Override
    public BaseHolderRV<ChildCategoryPagerBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        ChildCategoryJiaGeHolder holder = new ChildCategoryJiaGeHolder(context, parent,this);
        return holder;
    }
}
