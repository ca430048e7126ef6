/*
 * Binds a list of category names to CategoryMenuHolder rows and stores the selected row index,
 * which each holder can read through the adapter passed to it.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.holder.CategoryMenuHolder;

import java.util.List;

/**
 * Drop-down category menu of CategoryActivity; the row at currentSelectPosition is highlighted.
 */
public class CategoryMenuAdapter extends BaseAdapterRV<String> {

    /**
     * Starts at 0, so the first row counts as selected before any setter call; the setter only
     * stores the value, and rows redraw only when the adapter is notified.
     */
    private int currentSelectPosition;

    public CategoryMenuAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategoryMenuHolder(context, parent, this);
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }
}
