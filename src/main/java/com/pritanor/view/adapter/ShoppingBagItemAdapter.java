/*
 * Presents RemoteCartBean.DataBean.ListBean entries with ShoppingBagItemHolder.
 * ShoppingBagItemAdapterEdit takes the same list type but uses ShoppingBagItemHolderEdit, so
 * either adapter can be built over a list of this type.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.view.holder.ShoppingBagItemHolder;

import java.util.List;

public class ShoppingBagItemAdapter extends BaseAdapterRV<RemoteCartBean.DataBean.ListBean> {

    public ShoppingBagItemAdapter(Context context, List<RemoteCartBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * No listener or extra state is set on the holder before it is returned, and viewType plays no
     * part.
     */
    @Override
    public BaseHolderRV<RemoteCartBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        ShoppingBagItemHolder myOrderInnerListHolder = new ShoppingBagItemHolder(context, parent, this);

        return myOrderInnerListHolder;
    }

}
