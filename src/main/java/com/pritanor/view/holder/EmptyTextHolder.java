/*
 * Row holder that only inflates view_empty. Its refresh takes an untyped bean and changes nothing,
 * so it fits any raw BaseAdapterRV.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;

public class EmptyTextHolder extends BaseHolderRV {
    public EmptyTextHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.view_empty);
    }

    @Override
    public void onFindViews(View itemView) {

    }

    @Override
    protected void onRefreshView(Object bean, int position) {

    }
}
