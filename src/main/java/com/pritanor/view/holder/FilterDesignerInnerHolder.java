/*
 * Shows one designer in the filter list with a check mark for chosen entries. A tap toggles the
 * choice, allowing at most five, and reports the bean to the host FilterDesignerActivity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.activity.FilterDesignerActivity;

public class FilterDesignerInnerHolder extends BaseHolderRV<FilterSelectBean> {

    private TextView tvName;
    public CheckBox chk_filter_design;

    public FilterDesignerInnerHolder(Context context, ViewGroup parent, BaseAdapterRV<FilterSelectBean> adapter){
        super(context, parent, adapter, R.layout.item_filter_designer_inner);
    }

    @Override
    public void onFindViews(View itemView) {

        tvName = (TextView) itemView.findViewById(R.id.tv_title);
        chk_filter_design = (CheckBox) itemView.findViewById(R.id.chk_filter_design);

    }

    /**
     * Deselecting always succeeds. Selecting is refused with a toast once the activity already
     * holds five or more choices.
     */
    @Override
    protected void onItemClick(View itemView, int position, FilterSelectBean bean) {
        super.onItemClick(itemView, position, bean);
        if (bean.isSelect) {
            bean.isSelect = false;
        } else {

            if (((FilterDesignerActivity) context).getChoose().size() >= 5) {
                Toast.makeText(context, "最多只能选择五项哦", Toast.LENGTH_SHORT).show();
            } else {
                bean.isSelect = true;
            }
        }

        // Rebinds all rows so the check marks follow the new isSelect values.
        adapter.notifyDataSetChanged();
        ((FilterDesignerActivity) context).chooseData(bean);
    }

    @Override
    protected void onRefreshView(FilterSelectBean bean, int position) {
        tvName.setText(bean.name);
        // The check box only marks a chosen row by being shown or hidden; its checked state is
        // never set.
        if(bean.isSelect) {
            chk_filter_design.setVisibility(View.VISIBLE);
        }else{
            chk_filter_design.setVisibility(View.GONE);
        }
    }

}
