/*
 * Shows CollectDesigsBean list entries in a RecyclerView; BaseAdapterRV keeps the data and
 * CollectDesigsHolder draws each row.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CollectDesigsBean;
import com.pritanor.view.holder.CollectDesigsHolder;

import java.util.List;

public class CollectDesigsAdapter extends BaseAdapterRV<CollectDesigsBean.DataBean.ListBean> {

	public CollectDesigsAdapter(Context context, List<CollectDesigsBean.DataBean.ListBean> listData) {
		super(context, listData);
	}

	/**
	 * viewType is ignored, so every row gets the same holder, built with this adapter.
	 */
	@Override
	public BaseHolderRV<CollectDesigsBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
		return new CollectDesigsHolder(context, parent, this);
	}

}
