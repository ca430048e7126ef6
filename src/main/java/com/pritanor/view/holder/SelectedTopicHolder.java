/*
 * Binds a whole list of topics into one row. The row has a fixed two-line heading and a nested
 * vertical RecyclerView whose adapter draws each topic. The views and the inner adapter are
 * created once in onFindViews. Each later onRefreshView only hands the new list to that same
 * adapter, so rebinding never builds new views or adapters.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.adapter.SelectdTopicItemAdapter;

import java.util.List;

public class SelectedTopicHolder extends BaseHolderRV<List<HomeContentBean.DataBean.TopicListBean>> {

    private LinearLayout llTitleSelectedTopics;
    private RecyclerView rvSelectedTopics;
    private TextView tvTopTitle1;
    private TextView tvTopTitle2;
    private SelectdTopicItemAdapter adapter;

    public SelectedTopicHolder(Context context, ViewGroup parent, BaseAdapterRV<List<HomeContentBean.DataBean.TopicListBean>> adapter) {
        super(context, parent, adapter, R.layout.item_seleced_topic);
    }

    @Override
    public void onFindViews(View itemView) {

        llTitleSelectedTopics = (LinearLayout) itemView.findViewById(R.id.ll_title_selected_topics);
        rvSelectedTopics = (RecyclerView) itemView.findViewById(R.id.rv_selected_topics);
        tvTopTitle1 = (TextView) itemView.findViewById(R.id.tv_top_title1);
        tvTopTitle2 = (TextView) itemView.findViewById(R.id.tv_top_title2);

        rvSelectedTopics.setFocusableInTouchMode(false);

        rvSelectedTopics.requestFocus();

        // Despite the variable name, this is a vertical, non-reversed LinearLayoutManager, so
        // topics stack one under another.
        RecyclerView.LayoutManager gridLayoutManager = new LinearLayoutManager(Global.mContext,
                LinearLayoutManager.VERTICAL, false);
        rvSelectedTopics.setLayoutManager(gridLayoutManager);

        // The adapter starts with null data, so the list stays empty until onRefreshView calls
        // setDatas.
        adapter = new SelectdTopicItemAdapter(Global.mContext, null);

        rvSelectedTopics.setAdapter(adapter);


    }

    @Override
    protected void onRefreshView(List<HomeContentBean.DataBean.TopicListBean> bean, int position) {

        // Both heading texts are constants and are set on every bind, whatever list is bound.
        tvTopTitle1.setText("好货不断");
        tvTopTitle2.setText("On-trend items");

        adapter.setDatas(bean);
    }
}
