/*
 * Binds SearchResultBean.DataBean.ListBean results to rows through SearchResultHolder.
 * BaseAdapterRV holds the context and list, and this class keeps no state of its own.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.SearchResultBean;
import com.pritanor.view.holder.SearchResultHolder;

import java.util.List;

public class SeachAdapter extends BaseAdapterRV<SearchResultBean.DataBean.ListBean> {

    public SeachAdapter(Context context, List<SearchResultBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * One holder type is used for every viewType, and each holder gets this adapter.
     */
    @Override
    public BaseHolderRV<SearchResultBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SearchResultHolder(context, parent, this);
    }
}
