/*
 * Binds category names to MenuHolder rows and passes itself to each holder; the adapter keeps no
 * selection state of its own, so the highlighted row depends on state held outside it.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.holder.MenuHolder;

import java.util.List;

/**
 * Category menu of the new-goods page; the highlight follows NewGoodsFragment.CURRENTITEM.
 */
public class MenuAdapter extends BaseAdapterRV<String> {

    public MenuAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MenuHolder(context, parent, this);
    }
}
