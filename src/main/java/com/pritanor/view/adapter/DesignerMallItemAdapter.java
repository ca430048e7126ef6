/*
 * Lists the DesigMallBean entries from HomeContentBean data; each row, whatever its view type, is
 * built as a DesignerMallItemHolder that receives this adapter and does the binding.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.holder.DesignerMallItemHolder;

import java.util.List;

public class DesignerMallItemAdapter extends BaseAdapterRV<HomeContentBean.DataBean.DesigMallBean> {

	public DesignerMallItemAdapter(Context context, List<HomeContentBean.DataBean.DesigMallBean> listData) {
		super(context, listData);
	}

	@Override
	public BaseHolderRV<HomeContentBean.DataBean.DesigMallBean> createViewHolder(Context context, ViewGroup parentView,int viewType) {
		return new DesignerMallItemHolder(context,parentView, this);
	}
}
