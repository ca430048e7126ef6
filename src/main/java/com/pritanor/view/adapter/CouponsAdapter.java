/*
 * Shows CouponsBean list entries in a RecyclerView, with each coupon drawn by CouponsHolder.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CouponsBean;
import com.pritanor.view.holder.CouponsHolder;

import java.util.List;

public class CouponsAdapter extends BaseAdapterRV<CouponsBean.DataBean.ListBean> {

    public CouponsAdapter(Context context, List<CouponsBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored; every row gets the same holder type, built with this adapter.
     */
    @Override
    public BaseHolderRV<CouponsBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CouponsHolder(context, parent,this);
    }

}
