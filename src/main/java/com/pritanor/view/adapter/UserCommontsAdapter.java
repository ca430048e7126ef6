/*
 * Lists CommentItemBean objects, a top-level bean type where every other adapter here uses a
 * nested one, with UserCommontsHolder drawing each one.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CommentItemBean;
import com.pritanor.view.holder.UserCommontsHolder;

import java.util.List;

public class UserCommontsAdapter extends BaseAdapterRV<CommentItemBean> {

    public UserCommontsAdapter(Context context, List<CommentItemBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is not read, so each row uses UserCommontsHolder.
     */
    @Override
    public BaseHolderRV<CommentItemBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new UserCommontsHolder(context, parent, this);
    }
}
