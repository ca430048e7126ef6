/*
 * Shows FilterSelectBean entries, with every row bound by a FilterDesignerInnerHolder that
 * receives this adapter; the view type plays no part.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.holder.FilterDesignerInnerHolder;

import java.util.List;

public class DesignerInnerAdapter extends BaseAdapterRV<FilterSelectBean> {
    public DesignerInnerAdapter(Context context, List<FilterSelectBean> listData) {
        super(context,listData);
    }

    @Override
    public BaseHolderRV<FilterSelectBean> createViewHolder(Context context, ViewGroup parentView,int viewType) {
        return new FilterDesignerInnerHolder(context,parentView, this);
    }
}
