/*
 * Lists the ItemsBean entries of an OrderDetailBean. BaseAdapterRV keeps the list and
 * OnlyARefundItemsHolder renders each entry.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.view.holder.OnlyARefundItemsHolder;

import java.util.List;

public class OnlyARefundItemsAdapter extends BaseAdapterRV<OrderDetailBean.DataBean.ItemsBean> {


    /**
     * Passes the context and items straight to BaseAdapterRV; this class keeps no state of its
     * own.
     */
    public OnlyARefundItemsAdapter(Context context, List<OrderDetailBean.DataBean.ItemsBean> listData) {
        super(context, listData);
    }

    /**
     * Every viewType yields the same holder type, built with this adapter passed in.
     */
    @Override
    public BaseHolderRV<OrderDetailBean.DataBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        OnlyARefundItemsHolder myOrderInnerListHolder = new OnlyARefundItemsHolder(context, parent, this);
        return myOrderInnerListHolder;
    }
}
