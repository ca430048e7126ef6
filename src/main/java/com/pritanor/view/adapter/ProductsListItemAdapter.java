/*
 * Adapts ProductsListBean.DataBean.ListBean items for a list, keeping the context and data in
 * BaseAdapterRV and giving the view of each item to ProductsListItemHolder.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.view.holder.ProductsListItemHolder;

import java.util.List;

public class ProductsListItemAdapter extends BaseAdapterRV<ProductsListBean.DataBean.ListBean> {
    public ProductsListItemAdapter(Context context, List<ProductsListBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Makes a new holder on each call regardless of viewType, passing this adapter in with the
     * context and parent.
     */
    @Override
    public BaseHolderRV<ProductsListBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ProductsListItemHolder(context, parent, this);
    }
}
