/*
 * Shows NewGoodsCategoryBean.DataBean.ListBean items in a list through BaseAdapterRV, with
 * NewGoodsWomenHolder binding each item.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.NewGoodsCategoryBean;
import com.pritanor.view.holder.NewGoodsWomenHolder;

import java.util.List;

public class NewGoodsWomenAdapter extends BaseAdapterRV<NewGoodsCategoryBean.DataBean.ListBean> {
    public NewGoodsWomenAdapter(Context context, List<NewGoodsCategoryBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Returns a fresh NewGoodsWomenHolder whatever viewType is, handing it a reference to this
     * adapter.
     */
    @Override
    public BaseHolderRV<NewGoodsCategoryBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new NewGoodsWomenHolder(context, parent, this);
    }
}
