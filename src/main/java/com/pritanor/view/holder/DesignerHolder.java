/*
 * Binds a Designer item to a row inflated from item_recommend_brand, while view lookup and refresh
 * leave the inflated layout exactly as it comes out of that resource.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.Designer;

public class DesignerHolder extends BaseHolderRV<Designer> {
    @Override
    public void onFindViews(View itemView) {

    }

    @Override
    protected void onRefreshView(Designer bean, int position) {

    }

    public DesignerHolder(Context context, ViewGroup parent, BaseAdapterRV<Designer> adapter) {
        // Inflation of the row layout happens in the BaseHolderRV constructor.
        super(context, parent, adapter, R.layout.item_recommend_brand);
    }
}
