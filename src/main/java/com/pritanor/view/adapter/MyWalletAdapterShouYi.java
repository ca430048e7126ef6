/*
 * Single-layout RecyclerView adapter over MyWalletInfoBeanShouYi list entries. Every row is bound
 * by a new MyWalletHolderShouYi created with this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;
import com.pritanor.view.holder.MyWalletHolderShouYi;

import java.util.List;

public class MyWalletAdapterShouYi extends BaseAdapterRV<MyWalletInfoBeanShouYi.DataBean.ListBean> {
    public MyWalletAdapterShouYi(Context context, List<MyWalletInfoBeanShouYi.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyWalletInfoBeanShouYi.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row of this list gets the same holder class whatever
        // its content.
        MyWalletHolderShouYi holderRV = new MyWalletHolderShouYi(context, parent, this);
        return holderRV;
    }
}
