/*
 * Drives a RecyclerView of mixed goods-detail sections. getItemViewType looks at the runtime class
 * of the item at each position and returns an int id, and createViewHolder turns that id back into
 * the matching holder, passing the adapter itself to each one. Both methods rely on the eight ids
 * declared below, so adding a section needs a class check, a new id and a holder branch, all kept
 * in step.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.model.bean.RecommCrowd;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.model.bean.ShangPinXiangQingBean;
import com.pritanor.model.bean.ShangPinXinXiBean;
import com.pritanor.model.bean.SheJiShiXinXi;
import com.pritanor.model.bean.YongHuPingJia;
import com.pritanor.view.holder.ColorAndSizeHolder;
import com.pritanor.view.holder.CrowdRecommListHolder;
import com.pritanor.view.holder.GoodsDetailDesignerInfoHolder;
import com.pritanor.view.holder.GoodsDetailHolder;
import com.pritanor.view.holder.GoodsDetailRecommendedProductsListHolder;
import com.pritanor.view.holder.ShangPinXiangQingHolder;
import com.pritanor.view.holder.ShangPinXinxiHolder;
import com.pritanor.view.holder.YongHuPingJiaHolder;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapterRV {

    /**
     * The ids are per-instance final fields, not static constants. They must stay distinct,
     * because createViewHolder compares them one by one and the first equal branch wins.
     */
    private final int GOODS_DETAIL_INFOS_TYPE = 0;
    private final int GOODS_DETAIL_COLORANDSIZE_TYPE = 1;
    private final int GOODS_DETAIL_XINXI_TYPE = 2;
    private final int GOODS_DETAIL_XIANGQING_TYPE = 3;
    private final int GOODS_DETAIL_YONGHUPINGJIA_TYPE = 4;
    private final int GOODS_DETAIL_INFOS_RECOMMEND_TYPE = 5;
    private final int GOODS_DETAIL_DESIGNINFO_TYPE = 6;
    /**
     * Unlike the other ids this one is public, so code outside the adapter can compare against it.
     */
    public final int CROWD_RECOMM = 7;
    /**
     * The list is typed as GoodsdetailBean, but the base adapter is used raw, and getItemViewType
     * expects positions that hold the other bean classes as well.
     */
    public GoodsDetailAdapter(Context context, List<GoodsdetailBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // A viewType outside 0 to 7 reaches the final else and also gets a GoodsDetailHolder, so
        // every call returns a newly built holder.
        BaseHolderRV holderRV = null;
        if (viewType == GOODS_DETAIL_INFOS_TYPE) {
            holderRV = new GoodsDetailHolder(context, parent, this);
        } else if (viewType == GOODS_DETAIL_COLORANDSIZE_TYPE) {
            holderRV = new ColorAndSizeHolder(context, parent, this);
        } else if (viewType == GOODS_DETAIL_XINXI_TYPE) {
            holderRV = new ShangPinXinxiHolder(context, parent, this);
        } else if (viewType == GOODS_DETAIL_XIANGQING_TYPE) {
            holderRV = new ShangPinXiangQingHolder(context, parent, this);
        } else if (viewType == GOODS_DETAIL_YONGHUPINGJIA_TYPE) {
            holderRV = new YongHuPingJiaHolder(context, parent, this);
        } else if (viewType == GOODS_DETAIL_INFOS_RECOMMEND_TYPE) {
            holderRV = new GoodsDetailRecommendedProductsListHolder(context,parent,this);
        } else if (viewType == CROWD_RECOMM) {
            holderRV = new CrowdRecommListHolder(context,parent,this);
        } else if (viewType == GOODS_DETAIL_DESIGNINFO_TYPE) {
            holderRV = new GoodsDetailDesignerInfoHolder(context,parent,this);
        } else {
            holderRV = new GoodsDetailHolder(context, parent, this);
        }
        return holderRV;

    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // The class of the item decides the type. For example, a RecommCrowd item yields 7, which
        // createViewHolder maps to CrowdRecommListHolder. A null item fails every instanceof test
        // and takes the base-class branch.
        Object object = getItem(position);
        if (object instanceof GoodsdetailBean) {
            type = GOODS_DETAIL_INFOS_TYPE;
        } else if (object instanceof ColorAndSizeBean) {
            type = GOODS_DETAIL_COLORANDSIZE_TYPE;
        } else if (object instanceof ShangPinXinXiBean) {
            type = GOODS_DETAIL_XINXI_TYPE;
        } else if (object instanceof ShangPinXiangQingBean) {
            type = GOODS_DETAIL_XIANGQING_TYPE;
        } else if (object instanceof YongHuPingJia) {
            type = GOODS_DETAIL_YONGHUPINGJIA_TYPE;
        } else if (object instanceof RecommendedProductBean) {
            type = GOODS_DETAIL_INFOS_RECOMMEND_TYPE;
        } else if (object instanceof SheJiShiXinXi) {
            type = GOODS_DETAIL_DESIGNINFO_TYPE;
        } else if (object instanceof RecommCrowd) {
            type = CROWD_RECOMM;
        }  else {
            type = super.getItemViewType(position);
        }

        return type;
    }
}
