/*
 * Lists HomeContentBean.DataBean.TopicListBean entries with SelectedTopicItemHolder. The
 * TprodsBean children of each entry are the element type of SelectedTopicsItemAdapter_Inner.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.holder.SelectedTopicItemHolder;

import java.util.List;

public class SelectdTopicItemAdapter extends BaseAdapterRV<HomeContentBean.DataBean.TopicListBean> {


    public SelectdTopicItemAdapter(Context context, List<HomeContentBean.DataBean.TopicListBean> listData) {
        super(context, listData);
    }

    /**
     * Returns the same holder type for any viewType, passing this adapter to it.
     */
    @Override
    public BaseHolderRV<HomeContentBean.DataBean.TopicListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SelectedTopicItemHolder(context, parent, this);
    }

}
