/*
 * RecyclerView adapter that shows a list of CommentItemBean entries, one row each, all bound by
 * MoreCommontsHolder instances created with this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CommentItemBean;
import com.pritanor.view.holder.MoreCommontsHolder;

import java.util.List;

public class MoreCommontsAdapter extends BaseAdapterRV<CommentItemBean> {
    public MoreCommontsAdapter(Context context, List<CommentItemBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<CommentItemBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is not used, since every row shares the same holder class.
        MoreCommontsHolder holderRV = new MoreCommontsHolder(context, parent, this);
        return holderRV;
    }
}
