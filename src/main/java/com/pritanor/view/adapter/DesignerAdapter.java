/*
 * Mixes designer info rows and designer goods rows in one untyped list, choosing a holder for each
 * row from the class of its item. getItemViewType maps each item to one of the two type constants,
 * and createViewHolder builds the matching holder for that type.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.model.bean.DesignerInfoBean;
import com.pritanor.view.holder.DesignerGoodsHolder;
import com.pritanor.view.holder.DesignerInfoHolder;

import java.util.List;

public class DesignerAdapter extends BaseAdapterRV{
    /** 设计师信息*/
    private final int DESIGNER_INFOS_TYPE = 0x00;
    /** 设计师产品*/
    private final int DESIGNER_GOODS_TYPE = 0x01;

    public DesignerAdapter(Context context,List listData) {
        super(context,listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parentView,int viewType) {
        // Any view type other than the two constants yields null, so only DesignerInfoBean and
        // DesignerGoodsBean items get a holder here.
        return viewType == DESIGNER_INFOS_TYPE ? new DesignerInfoHolder(context,parentView, this)
                : viewType == DESIGNER_GOODS_TYPE ? new DesignerGoodsHolder(context,parentView, this) : null;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        int itemViewType = object instanceof DesignerInfoBean ? DESIGNER_INFOS_TYPE
                : object instanceof DesignerGoodsBean ? DESIGNER_GOODS_TYPE : super.getItemViewType(position);
        return itemViewType;
    }

}
