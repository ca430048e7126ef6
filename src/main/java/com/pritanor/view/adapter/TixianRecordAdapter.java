/*
 * Shows TiXianRecordBean.DataBean.ListBean records through BaseAdapterRV, with TixianRecordHolder
 * binding each record to a row.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.TiXianRecordBean;
import com.pritanor.view.holder.TixianRecordHolder;

import java.util.List;

public class TixianRecordAdapter extends BaseAdapterRV<TiXianRecordBean.DataBean.ListBean> {

    public TixianRecordAdapter(Context context, List<TiXianRecordBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Uses one holder type for any viewType, given this adapter with the context and parent.
     */
    @Override
    public BaseHolderRV<TiXianRecordBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TixianRecordHolder(context, parent, this);
    }

}
