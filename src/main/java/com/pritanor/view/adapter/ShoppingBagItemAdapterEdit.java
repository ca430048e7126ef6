/*
 * Uses the same element type as ShoppingBagItemAdapter and OrderAdapter,
 * RemoteCartBean.DataBean.ListBean, but binds each row with ShoppingBagItemHolderEdit. The list
 * and context stay in BaseAdapterRV.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.view.holder.ShoppingBagItemHolderEdit;

import java.util.List;

public class ShoppingBagItemAdapterEdit extends BaseAdapterRV<RemoteCartBean.DataBean.ListBean> {


    public ShoppingBagItemAdapterEdit(Context context, List<RemoteCartBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Creates the holder for any viewType and returns it without further setup.
     */
    @Override
    public BaseHolderRV<RemoteCartBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        ShoppingBagItemHolderEdit myOrderInnerListHolder = new ShoppingBagItemHolderEdit(context, parent, this);

        return myOrderInnerListHolder;
    }

}
