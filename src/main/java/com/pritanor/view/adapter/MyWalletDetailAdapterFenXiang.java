/*
 * Adapter over the same MyWalletInfoBeanFenXiang entries as MyWalletAdapterFenXiang, but each row
 * is bound by a new MyWalletDetailHolderFenXiang created with this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang;
import com.pritanor.view.holder.MyWalletDetailHolderFenXiang;

import java.util.List;

public class MyWalletDetailAdapterFenXiang extends BaseAdapterRV<MyWalletInfoBeanFenXiang.DataBean.ListBean> {
    public MyWalletDetailAdapterFenXiang(Context context, List<MyWalletInfoBeanFenXiang.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyWalletInfoBeanFenXiang.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // A single holder class serves every row, since viewType is never checked and no
        // getItemViewType override exists.
        MyWalletDetailHolderFenXiang holderRV = new MyWalletDetailHolderFenXiang(context, parent, this);
        return holderRV;
    }
}
