/*
 * Shows CommGoodsBean list entries in a RecyclerView, with each entry drawn by
 * CommentDetailHolder.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CommGoodsBean;
import com.pritanor.view.holder.CommentDetailHolder;

import java.util.List;

public class CommentDetailAdapter extends BaseAdapterRV<CommGoodsBean.DataBean.ListBean> {

	public CommentDetailAdapter(Context context, List<CommGoodsBean.DataBean.ListBean> listData) {
		super(context, listData);
	}
	
	/**
	 * viewType is ignored; each row gets a new CommentDetailHolder bound to this adapter.
	 */
	@Override
	public BaseHolderRV<CommGoodsBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
		return new CommentDetailHolder(context, parent, this);
	}
}
