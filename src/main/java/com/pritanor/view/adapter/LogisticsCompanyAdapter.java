/*
 * ListView adapter whose rows are string-to-boolean maps. The base adapter hands createViewHolder
 * the row's map and its position, and both go to a new LogisticsCompanyHolder along with this
 * adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.view.holder.LogisticsCompanyHolder;

import java.util.List;
import java.util.Map;

public class LogisticsCompanyAdapter extends BaseAdapterLV<Map<String, Boolean>> {
    public LogisticsCompanyAdapter(Context context, List<Map<String, Boolean>> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<Map<String, Boolean>> createViewHolder(Context context, ViewGroup parent,
                                                               Map<String, Boolean> bean, int position) {

        // The holder is built for one bean and position, so it receives its row data when it is
        // constructed.
        LogisticsCompanyHolder holderLV = new LogisticsCompanyHolder(context, parent, this, position, bean);
        return holderLV;
    }
}
