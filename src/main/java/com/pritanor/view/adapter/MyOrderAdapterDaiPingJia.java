/*
 * RecyclerView adapter over MyOrderBean list entries that binds every row with a new
 * MyOrderHolderDaiPingJia, passing this adapter in.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.holder.MyOrderHolderDaiPingJia;

import java.util.List;

public class MyOrderAdapterDaiPingJia extends BaseAdapterRV<MyOrderBean.DataBean.ListBean>   {
    public MyOrderAdapterDaiPingJia(Context context, List<MyOrderBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Neither viewType nor the order status is consulted, so every order in the list gets this
        // one layout.
        MyOrderHolderDaiPingJia holderRV = new MyOrderHolderDaiPingJia(context, parent, this);
        return holderRV;
    }
}
