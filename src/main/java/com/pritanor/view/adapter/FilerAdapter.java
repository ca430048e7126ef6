/*
 * Lists FilterSelectBean entries through FilterHolder, passing every holder the same TextView
 * given to the constructor. That view is also public on the adapter, so the holders and the caller
 * share it.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.holder.FilterHolder;

import java.util.List;

public class FilerAdapter extends BaseAdapterRV<FilterSelectBean> {
	public TextView textView;

	public FilerAdapter(Context context, List<FilterSelectBean> listData, TextView textView) {
		super(context,listData);
		this.textView = textView;
	}

	@Override
	public BaseHolderRV<FilterSelectBean> createViewHolder(Context context, ViewGroup parentView, int viewType) {
		return new FilterHolder(context,parentView, this,textView);
	}

}
