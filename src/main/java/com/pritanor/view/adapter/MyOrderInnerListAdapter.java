/*
 * Lists the items inside one order and makes every row open the order detail screen. Each holder
 * gets a click listener that starts OrderDetailActivity with the order id this adapter was built
 * with.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.holder.MyOrderInnerListHolder;

import java.util.List;

public class MyOrderInnerListAdapter extends BaseAdapterRV<MyOrderBean.DataBean.ListBean.ItemsBean> {
    /**
     * This one value is used by all rows: every click sends it, not anything taken from the
     * clicked item.
     */
    private int orderId;

    public MyOrderInnerListAdapter(Context context, List<MyOrderBean.DataBean.ListBean.ItemsBean> listData, int orderId) {
        super(context, listData);
        this.orderId = orderId;
    }

    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean.ItemsBean>
    createViewHolder(final Context context, ViewGroup parent, int viewType) {
        MyOrderInnerListHolder holderRV = new MyOrderInnerListHolder(context, parent, this);
        holderRV.setOnClickListener(new MyOrderInnerListHolder.InnerListener() {
            @Override
            public void click() {
                // Both the Intent and the startActivity call cast context to MyOrderActivity. This
                // adapter must therefore be created with that activity as its context, or a click
                // throws ClassCastException.
                Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
                intent.putExtra("prodId", orderId);
                ((MyOrderActivity) context).startActivity(intent);
            }
        });
        return holderRV;
    }
}
