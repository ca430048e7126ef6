/*
 * Shows FilterSelectBean entries, with each row built as a FilterDesignerChooseHolder that
 * receives this adapter; the view type plays no part in the choice.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.holder.FilterDesignerChooseHolder;

import java.util.List;

public class FilerDesignChooseAdapter extends BaseAdapterRV<FilterSelectBean>{
	public FilerDesignChooseAdapter(Context context, List<FilterSelectBean> listData) {
		super(context,listData);
	}

	@Override
	public BaseHolderRV<FilterSelectBean> createViewHolder(Context context, ViewGroup parentView,int viewType) {
		return new FilterDesignerChooseHolder(context,parentView, this);
	}
}
