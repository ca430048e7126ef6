/*
 * Shows one home-screen section as a single row: a two-line title above a vertical nested
 * RecyclerView of designer-mall entries. The row's bound bean is the whole entry list. onFindViews
 * builds the inner list and its DesignerMallItemAdapter once per holder, and each onRefreshView
 * hands the current list to that same adapter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.adapter.DesignerMallItemAdapter;

import java.util.List;

public class DesignerMallHolder extends BaseHolderRV<List<HomeContentBean.DataBean.DesigMallBean>> {
    private RecyclerView rvSelectedTopics;
    private DesignerMallItemAdapter adapter;
    private TextView tvTopTitle1;
    private TextView tvTopTitle2;

    public DesignerMallHolder(Context context, ViewGroup parent, BaseAdapterRV<List<HomeContentBean.DataBean.DesigMallBean>> adapter){
        super(context, parent, adapter, R.layout.item_seleced_topic);
    }
    @Override
    public void onFindViews(View itemView) {
        rvSelectedTopics = (RecyclerView) itemView.findViewById(R.id.rv_selected_topics);
        rvSelectedTopics.setFocusableInTouchMode(false);
        rvSelectedTopics.requestFocus();
        tvTopTitle1 = (TextView) itemView.findViewById(R.id.tv_top_title1);
        tvTopTitle2 = (TextView) itemView.findViewById(R.id.tv_top_title2);
        // The inner list is laid out vertically and not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false);
        rvSelectedTopics.setLayoutManager(linearLayoutManager);
        // Starts with null data; rows appear only after onRefreshView calls setDatas.
        adapter = new DesignerMallItemAdapter(Global.mContext, null);
        rvSelectedTopics.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts an 18 px gap above every inner item, the first one included. The value is
                // in raw pixels, not dp.
                outRect.set(0,18,0,0);
            }
        });
        rvSelectedTopics.setAdapter(adapter);
    }

    @Override
    protected void onRefreshView(List<HomeContentBean.DataBean.DesigMallBean> bean, int position) {
        // The title text is fixed and does not come from the bound list.
        tvTopTitle1.setText("设计师MALL");
        tvTopTitle2.setText("DESIGNERS MALL");
        // Replaces the inner adapter's data on every bind, so a recycled row shows the new
        // section's entries.
        adapter.setDatas(bean);
    }
}
