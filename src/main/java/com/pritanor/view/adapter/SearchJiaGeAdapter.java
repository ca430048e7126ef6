/*
 * Presents SearchGoodsResultBean.DataBean.ListBean items through BaseAdapterRV, each drawn by
 * SearchJiaGeHolder, and keeps no fields of its own.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.SearchGoodsResultBean;
import com.pritanor.view.holder.SearchJiaGeHolder;

import java.util.List;

public class SearchJiaGeAdapter extends BaseAdapterRV<SearchGoodsResultBean.DataBean.ListBean> {
    public SearchJiaGeAdapter(Context context, List<SearchGoodsResultBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is unused, so every row is a SearchJiaGeHolder built with this adapter.
     */
    @Override
    public BaseHolderRV<SearchGoodsResultBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SearchJiaGeHolder(context, parent, this);
    }
}
