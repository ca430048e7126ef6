/*
 * Shows one size option for a goods detail: the row is inflated from item_size, and each bind
 * writes the size's attribute value into its only text view.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.GoodsdetailBean;

public class DetailSizeHolder extends BaseHolderRV<GoodsdetailBean.DataBean.SpecsBean.SizesBean> {
    private TextView tvSize;
    public DetailSizeHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodsdetailBean.DataBean.SpecsBean.SizesBean> adapter){
        super(context, parent, adapter, R.layout.item_size);
    }
    @Override
    public void onFindViews(View itemView) {
        tvSize = (TextView) itemView.findViewById(R.id.tv_size);
    }

    @Override
    protected void onRefreshView(GoodsdetailBean.DataBean.SpecsBean.SizesBean bean, int position) {
        // Only the text changes; no selection or stock styling is applied here.
        tvSize.setText(bean.getAttrValue());
    }
}
