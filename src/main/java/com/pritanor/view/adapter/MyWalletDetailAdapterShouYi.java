/*
 * Binds a list of MyWalletInfoBeanShouYi.DataBean.ListBean entries to rows. BaseAdapterRV keeps
 * the context and the list, and MyWalletDetailHolderShouYi draws each entry.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;
import com.pritanor.view.holder.MyWalletDetailHolderShouYi;

import java.util.List;

public class MyWalletDetailAdapterShouYi extends BaseAdapterRV<MyWalletInfoBeanShouYi.DataBean.ListBean> {
    public MyWalletDetailAdapterShouYi(Context context, List<MyWalletInfoBeanShouYi.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so every row uses one holder type, and the holder is given this adapter
     * along with the context and parent.
     */
    @Override
    public BaseHolderRV<MyWalletInfoBeanShouYi.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MyWalletDetailHolderShouYi(context, parent, this);
    }
}
