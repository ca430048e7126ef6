/*
 * Single-layout RecyclerView adapter over MyRewardBean list entries. Each row is bound by a new
 * MyRewardHolder created with this adapter, whatever viewType is passed.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyRewardBean;
import com.pritanor.view.holder.MyRewardHolder;

import java.util.List;

public class MyRewardAdapter extends BaseAdapterRV<MyRewardBean.DataBean.ListBean> {
    public MyRewardAdapter(Context context, List<MyRewardBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyRewardBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // There is no getItemViewType override here, so all rows share one view type.
        MyRewardHolder holderRV = new MyRewardHolder(context, parent, this);
        return holderRV;
    }
}
