/*
 * Adapts a list of address entries for a RecyclerView through BaseAdapterRV. Every view holder it
 * creates is an AdressHolder, which is given this adapter so it can reach back to it.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.AdressBean;
import com.pritanor.view.holder.AdressHolder;

import java.util.List;

/**
 * @className： AddressAdapter
 * @function：   地址适配器
 */
public class AddressAdapter extends BaseAdapterRV<AdressBean.DataBean.ListBean> {
    public AddressAdapter(Context context, List<AdressBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<AdressBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
         return   new AdressHolder(context,parent,this);
    }
}
