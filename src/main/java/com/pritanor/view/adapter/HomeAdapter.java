/*
 * Feeds the home screen's RecyclerView, where each position holds either a single bean or a whole
 * list of beans for one section. getItemViewType maps a position to one of eight ids, and when the
 * item is a list it looks at the list's first element. createViewHolder then builds the holder for
 * that id, with the adapter itself as an argument. The ids and the branches in the two methods
 * must be kept in step.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.model.bean.MainAdBean;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.view.holder.CrowdItemHolder;
import com.pritanor.view.holder.DesignerMallHolder;
import com.pritanor.view.holder.HotSaleAdHolder;
import com.pritanor.view.holder.MainAdHolder;
import com.pritanor.view.holder.ProductsListHolder;
import com.pritanor.view.holder.RecommendedBrandHolder;
import com.pritanor.view.holder.SelectedTopicHolder;
import com.pritanor.view.holder.WeeklySelectedHolder;

import java.util.List;

public class HomeAdapter extends BaseAdapterRV {
    //广告位类型 banner
    private static final int MAIN_AD_BEAN_TYPE = 0;
    //本周精选
    private static final int WEEKLY_SELECTION_BEAN_TYPE = 1;
    //推荐品牌
    private static final int RECOMMENDED_BRAND_BEAN_TYPE = 2;
    //精选专题
    private static final int SELECTED_TOPICS_BEAN_TYPE = 3;
    //热卖广告
    private static final int HOT_SALE_AD_BEAN_TYPE = 4;
    //全部单品列表
    private static final int PRODUCTS_LIST_BEAN_TYPE = 5;
    //设计师精选
    private static final int DESIGNER_MALL_BEAN_TYPE = 6;
    //众筹项目
    private static final int CROWDFUNDING_TYPE = 7;


    /**
     * The list is raw, so its positions can mix MainAdBean objects, List instances,
     * ProductsListBean and CrowdBean items.
     */
    public HomeAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each id from 0 to 7 maps to exactly one holder class, created fresh with this adapter.
        BaseHolderRV baseHolderRV = null;
        if (viewType == MAIN_AD_BEAN_TYPE) {
            baseHolderRV = new MainAdHolder(context, parent, this);
        } else if (viewType == WEEKLY_SELECTION_BEAN_TYPE) {
            baseHolderRV = new WeeklySelectedHolder(context, parent, this);
        } else if (viewType == RECOMMENDED_BRAND_BEAN_TYPE) {
            baseHolderRV = new RecommendedBrandHolder(context, parent, this);
        } else if (viewType == SELECTED_TOPICS_BEAN_TYPE) {
            baseHolderRV = new SelectedTopicHolder(context, parent, this);
        } else if (viewType == HOT_SALE_AD_BEAN_TYPE) {
            baseHolderRV = new HotSaleAdHolder(context, parent, this);
        } else if (viewType == PRODUCTS_LIST_BEAN_TYPE) {
            baseHolderRV = new ProductsListHolder(context, parent, this);
        } else if (viewType == DESIGNER_MALL_BEAN_TYPE) {
            baseHolderRV = new DesignerMallHolder(context, parent, this);
        } else if (viewType == CROWDFUNDING_TYPE) {
            baseHolderRV = new CrowdItemHolder(context, parent, this);
        }
        return baseHolderRV;
    }

    @Override
    public int getItemViewType(int position) {
        // The starting 0 is never returned unchanged: every path below either assigns type or
        // returns directly.
        int type = 0;
        Object object = getItem(position);
        if (object instanceof MainAdBean) {
            type = MAIN_AD_BEAN_TYPE;
        } else {
            // A non-empty List is classified by its first element only, and a matching branch
            // returns at once. For example, a list starting with a TopicListBean gives 3, which is
            // drawn by SelectedTopicHolder whatever follows in the list.
            if (object instanceof List && ((List) object).size() > 0) {
                Object listItem = ((List) object).get(0);
                if (listItem instanceof HomeContentBean.DataBean.WeeklyBestAdBean) {
                    return WEEKLY_SELECTION_BEAN_TYPE;
                } else if (listItem instanceof HomeContentBean.DataBean.DesigListBean) {
                    return RECOMMENDED_BRAND_BEAN_TYPE;
                } else if (listItem instanceof HomeContentBean.DataBean.TopicListBean) {
                    return SELECTED_TOPICS_BEAN_TYPE;
                } else if (listItem instanceof HomeContentBean.DataBean.DesigMallBean) {
                    return DESIGNER_MALL_BEAN_TYPE;
                } else if (listItem instanceof HomeContentBean.DataBean.HotSaleAdsBean) {
                    return HOT_SALE_AD_BEAN_TYPE;
                }
            }
            // empty lists and lists of unknown items fall through to the remaining checks
            if (object instanceof ProductsListBean) {
                type = PRODUCTS_LIST_BEAN_TYPE;
            } else if (object instanceof HomeContentBean.DataBean.CrowdBean) {
                type = CROWDFUNDING_TYPE;
            } else {
                type = super.getItemViewType(position);
            }
        }
        return type;
    }


}
