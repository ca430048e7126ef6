/*
 * Displays ShunFengWuLiuDataBean.DataBean.ListBean entries in rows, handing each to a
 * ShunFengWuliuHolder and leaving storage of the list to BaseAdapterRV.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ShunFengWuLiuDataBean;
import com.pritanor.view.holder.ShunFengWuliuHolder;

import java.util.List;

public class ShunFengWuLiuAdapter extends BaseAdapterRV<ShunFengWuLiuDataBean.DataBean.ListBean> {

    public ShunFengWuLiuAdapter(Context context, List<ShunFengWuLiuDataBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType plays no part; every row gets the same holder type, built with this adapter.
     */
    @Override
    public BaseHolderRV<ShunFengWuLiuDataBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ShunFengWuliuHolder(context, parent, this);
    }
}
