/*
 * Shows MyOrderBean.DataBean.ListBean entries through BaseAdapterRV, each bound by RefundHolder.
 * The nested ItemsBean lists of those entries are the element type of RefundInnerListAdapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.holder.RefundHolder;

import java.util.List;

public class RefundAdapter extends BaseAdapterRV<MyOrderBean.DataBean.ListBean> {

    public RefundAdapter(Context context, List<MyOrderBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Builds a RefundHolder for any viewType.
     */
    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new RefundHolder(context, parent, this);
    }
}
