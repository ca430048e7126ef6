/*
 * Adapts a list of Baobei entries for a RecyclerView through BaseAdapterRV. Every view holder it
 * creates is a BaobeiHolder, which is given this adapter so it can reach back to it.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.BaobeiBean;
import com.pritanor.view.holder.BaobeiHolder;

import java.util.List;

/**
 * @className： BaobeiAdapter
 * @function：   爆款
 */
public class BaobeiAdapter extends BaseAdapterRV<BaobeiBean.DataBean.ListBean> {

    public BaobeiAdapter(Context context, List<BaobeiBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<BaobeiBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
         return  new BaobeiHolder(context, parent,this);
    }
}
