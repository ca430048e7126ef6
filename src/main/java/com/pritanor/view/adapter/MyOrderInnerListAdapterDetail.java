/*
 * Adapter for the item rows of an order detail, built from OrderDetailBean items. Each row is
 * bound by a new MyOrderInnerListHolderDetail, and unlike MyOrderInnerListAdapter it attaches no
 * click listener.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.view.holder.MyOrderInnerListHolderDetail;

import java.util.List;

public class MyOrderInnerListAdapterDetail extends BaseAdapterRV<OrderDetailBean.DataBean.ItemsBean> {
    public MyOrderInnerListAdapterDetail(Context context, List<OrderDetailBean.DataBean.ItemsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<OrderDetailBean.DataBean.ItemsBean>
    createViewHolder(final Context context, ViewGroup parent, int viewType) {
        // One holder class serves every viewType, as there is no getItemViewType override.
        MyOrderInnerListHolderDetail holderRV = new MyOrderInnerListHolderDetail(context, parent, this);
        return holderRV;
    }
}
