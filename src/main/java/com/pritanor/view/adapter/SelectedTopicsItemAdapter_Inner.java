/*
 * Lists the TprodsBean children of a HomeContentBean.DataBean.TopicListBean, binding each through
 * SelectedTopicsItemHolder_Inner. SelectdTopicItemAdapter shows the parent TopicListBean entries.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.holder.SelectedTopicsItemHolder_Inner;

import java.util.List;

public class SelectedTopicsItemAdapter_Inner extends BaseAdapterRV<HomeContentBean.DataBean.TopicListBean.TprodsBean> {


    public SelectedTopicsItemAdapter_Inner(Context context, List<HomeContentBean.DataBean.TopicListBean.TprodsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so all rows share one holder type built with this adapter.
     */
    @Override
    public BaseHolderRV<HomeContentBean.DataBean.TopicListBean.TprodsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SelectedTopicsItemHolder_Inner(context, parent, this);
    }
}
