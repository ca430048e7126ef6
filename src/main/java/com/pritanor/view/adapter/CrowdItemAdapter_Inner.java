/*
 * Shows a list of CrowdsBean rows; every view type gets a CrowdItemHolder_Inner, which receives
 * this adapter and does all view lookup and binding.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CrowdsBean;
import com.pritanor.view.holder.CrowdItemHolder_Inner;

import java.util.List;

public class CrowdItemAdapter_Inner extends BaseAdapterRV<CrowdsBean> {

	public CrowdItemAdapter_Inner(Context context,List<CrowdsBean> listData) {
		super(context,listData);
	}

	@Override
	public BaseHolderRV<CrowdsBean> createViewHolder(Context context,ViewGroup parentView,int viewType) {
		return new CrowdItemHolder_Inner(context,parentView, this);
	}
}
