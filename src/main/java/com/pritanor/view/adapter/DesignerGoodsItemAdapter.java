/*
 * Lists the ListBean entries of DesignerGoodsBean data. Every row gets a DesignerGoodsItemHolder
 * that receives this adapter, and the view type is not used.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.view.holder.DesignerGoodsItemHolder;

import java.util.List;

public class DesignerGoodsItemAdapter extends BaseAdapterRV<DesignerGoodsBean.DataBean.ListBean> {

	public DesignerGoodsItemAdapter(Context context,List<DesignerGoodsBean.DataBean.ListBean> listData) {
		super(context,listData);
	}

	@Override
	public BaseHolderRV<DesignerGoodsBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parentView,int viewType) {
		return new DesignerGoodsItemHolder(context,parentView, this);
	}

}
