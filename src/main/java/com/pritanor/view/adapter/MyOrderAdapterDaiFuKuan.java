/*
 * RecyclerView adapter over MyOrderBean list entries that binds every row with a new
 * MyOrderHolderDaiFuKuan, passing this adapter in.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.holder.MyOrderHolderDaiFuKuan;

import java.util.List;

public class MyOrderAdapterDaiFuKuan extends BaseAdapterRV<MyOrderBean.DataBean.ListBean> {
    public MyOrderAdapterDaiFuKuan(Context context, List<MyOrderBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Neither viewType nor the order status is consulted, so every order in the list gets this
        // one layout.
        MyOrderHolderDaiFuKuan holderRV = new MyOrderHolderDaiFuKuan(context, parent, this);
        return holderRV;
    }

}
