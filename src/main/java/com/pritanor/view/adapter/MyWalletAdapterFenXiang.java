/*
 * Single-layout RecyclerView adapter over MyWalletInfoBeanFenXiang list entries. Every row is
 * bound by a new MyWalletHolderFenXiang built with this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang;
import com.pritanor.view.holder.MyWalletHolderFenXiang;

import java.util.List;

public class MyWalletAdapterFenXiang extends BaseAdapterRV<MyWalletInfoBeanFenXiang.DataBean.ListBean> {
    public MyWalletAdapterFenXiang(Context context, List<MyWalletInfoBeanFenXiang.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyWalletInfoBeanFenXiang.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType plays no part. MyWalletDetailAdapterFenXiang takes the same bean type but uses
        // MyWalletDetailHolderFenXiang, so the two adapters differ only in their holder class.
        MyWalletHolderFenXiang holderRV = new MyWalletHolderFenXiang(context, parent, this);
        return holderRV;
    }
}
