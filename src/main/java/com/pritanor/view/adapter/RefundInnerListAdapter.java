/*
 * Lists the ItemsBean entries of a MyOrderBean entry and makes a tap on any row open
 * OrderDetailActivity. The order id is fixed when the adapter is built, so every row of one
 * adapter opens the same order.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.activity.RefundActivity;
import com.pritanor.view.holder.RefundInnerListHolder;

import java.util.List;

public class RefundInnerListAdapter extends BaseAdapterRV<MyOrderBean.DataBean.ListBean.ItemsBean> {

    /**
     * 订单id，点击条目时作为prodId传给订单详情页。
     */
    private int orderId;

    /**
     * orderId is set only here and no setter is shown, so showing another order takes a new
     * adapter.
     */
    public RefundInnerListAdapter(Context context, List<MyOrderBean.DataBean.ListBean.ItemsBean> listData, int orderId) {
        super(context, listData);
        this.orderId = orderId;
    }

    /**
     * The listener is attached when each holder is created, not when it is bound, so it uses
     * orderId rather than any row's own data.
     */
    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        RefundInnerListHolder myOrderInnerListHolder = new RefundInnerListHolder(context, parent, this);
        myOrderInnerListHolder.setOnClickListener(new RefundInnerListHolder.InnerListener() {
            @Override
            public void click() {
                // Casts the createViewHolder context to RefundActivity, so that context must be a
                // RefundActivity or the click throws ClassCastException.
                Intent intent=new Intent(((RefundActivity)context),OrderDetailActivity.class);
                intent.putExtra("prodId",orderId);
                ((RefundActivity)context).startActivity(intent);
            }
        });
        return myOrderInnerListHolder;
    }
}
