/*
 * RecyclerView adapter for a list of orders that all share one layout. Every row gets a new
 * MyOrderHolderDaiFaHuo built with this adapter, and neither the order status nor viewType is
 * consulted.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.holder.MyOrderHolderDaiFaHuo;

import java.util.List;

public class MyOrderAdapterDaiFaHuo extends BaseAdapterRV<MyOrderBean.DataBean.ListBean> {
    public MyOrderAdapterDaiFaHuo(Context context, List<MyOrderBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Unlike MyOrderAdapterAll, this adapter does no status check before choosing the holder.
        MyOrderHolderDaiFaHuo holderRV = new MyOrderHolderDaiFaHuo(context, parent, this);
        return holderRV;
    }
}
