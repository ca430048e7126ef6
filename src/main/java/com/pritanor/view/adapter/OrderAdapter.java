/*
 * Presents RemoteCartBean.DataBean.ListBean entries through BaseAdapterRV, building an OrderHolder
 * for each row. ShoppingBagItemAdapter and ShoppingBagItemAdapterEdit take the same element type
 * with other holders.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.view.holder.OrderHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapterRV<RemoteCartBean.DataBean.ListBean> {


    public OrderAdapter(Context context, List<RemoteCartBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is not consulted, so one holder type serves all rows.
     */
    @Override
    public BaseHolderRV<RemoteCartBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        OrderHolder orderHolder=new OrderHolder(context, parent, this);
        return orderHolder;
    }
}
