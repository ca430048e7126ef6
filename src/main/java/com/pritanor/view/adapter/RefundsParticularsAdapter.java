/*
 * Binds a list of image strings to RefundsParticularsHolder cells, one per entry; the adapter only
 * builds holders and passes itself to each, leaving the binding of every entry to the holder and
 * the base adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.holder.RefundsParticularsHolder;

import java.util.List;

/**
 * Image thumbnails of an after-sale request on the refund details screen.
 */
public class RefundsParticularsAdapter extends BaseAdapterRV<String> {

    public RefundsParticularsAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new RefundsParticularsHolder(context, parent, this);
    }
}
