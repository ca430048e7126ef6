/*
 * Shows SelectedTopicsListBean.DataBean.ListBean entries, one SelectedTopicListZuiXinHolder per
 * row, with the list and context kept by BaseAdapterRV.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.SelectedTopicsListBean;
import com.pritanor.view.holder.SelectedTopicListZuiXinHolder;

import java.util.List;

public class SelectedTopicListZuiXinAdapter extends BaseAdapterRV<SelectedTopicsListBean.DataBean.ListBean> {


    public SelectedTopicListZuiXinAdapter(Context context, List<SelectedTopicsListBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    /**
     * Creates a holder on each request whatever viewType is, passing this adapter along.
     */
    @Override
    public BaseHolderRV<SelectedTopicsListBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SelectedTopicListZuiXinHolder(context, parent, this);
    }
}
