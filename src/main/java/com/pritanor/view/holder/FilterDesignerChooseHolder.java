/*
 * Shows one chosen designer filter as a name with a close icon; tapping the icon asks the host
 * FilterDesignerActivity to remove that filter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.activity.FilterDesignerActivity;

public class FilterDesignerChooseHolder extends BaseHolderRV<FilterSelectBean> {


    public TextView txt_filter_name;

    ImageView img_designer_close;

    public FilterDesignerChooseHolder(Context context, ViewGroup parent, BaseAdapterRV<FilterSelectBean> adapter) {
        super(context, parent, adapter, R.layout.designer_item_choose);
    }

    @Override
    public void onFindViews(View itemView) {

        txt_filter_name = (TextView) itemView.findViewById(R.id.txt_filter_name);
        img_designer_close = (ImageView) itemView.findViewById(R.id.img_designer_close);

    }

    @Override
    protected void onRefreshView(final FilterSelectBean bean, int position) {

        txt_filter_name.setText(bean.name);
        // The listener is re-created on every bind, so it always removes the bean currently shown.
        // The context must be a FilterDesignerActivity.
        img_designer_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FilterDesignerActivity) context).removeData(bean);
            }
        });


    }
}
