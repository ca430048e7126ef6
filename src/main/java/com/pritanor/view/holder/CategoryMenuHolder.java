/*
 * Renders one text row of a category menu list. It picks a selected or normal look by comparing
 * its position with the adapter's current selection, and passes taps to the hosting activity by
 * position.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.activity.CategoryActivity;
import com.pritanor.view.adapter.CategoryMenuAdapter;

public class CategoryMenuHolder extends BaseHolderRV<String> {

	private TextView textName;


	public CategoryMenuHolder(Context context, ViewGroup parent,
			BaseAdapterRV<String> adapter) {
		super(context, parent, adapter, R.layout.item_menu);
	}

	@Override
	public void onFindViews(View itemView) {
		textName = (TextView) itemView.findViewById(R.id.text_name);
	}


	@Override
	protected void onRefreshView(String bean, int position) {
		// The adapter must be a CategoryMenuAdapter. Both branches set background and text color,
		// so a reused row never keeps the look of a row that was selected before.
		int currentSelectPosition = ((CategoryMenuAdapter) adapter).getCurrentSelectPosition();
		if (currentSelectPosition == position) {
			textName.setBackground(context.getResources().getDrawable(R.drawable.category_tab_selected_bg));
			textName.setTextColor(Global.getColor(R.color.scan_corner_color));
		} else {
			textName.setBackground(context.getResources().getDrawable(R.drawable.category_tab_bg));
			textName.setTextColor(Global.getColor(R.color.black));
		}
		textName.setText(bean);
	}

	@Override
	protected void onItemClick(View itemView, int position, String bean) {
		// After the base handling, the context is cast to CategoryActivity, so this holder only
		// works when created inside that activity.
		super.onItemClick(itemView, position, bean);
		((CategoryActivity)context).getItemClick(position);
	}
}
