/*
 * Binds one goods line inside a customer-care detail, reusing the order-list item layout.
 * onFindViews looks up the views once. onRefreshView fills the picture, name, price, specification
 * and quantity from the item bean.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CustCareDetailBean;
import com.pritanor.model.bean.OrderDetailBean;

public class CustCareDetailHolder extends BaseHolderRV<CustCareDetailBean.DataBean.ItemsBean> {
    private RelativeLayout layoutItem;
    private ImageView ivGoodsPic;
    private LinearLayout llGoodName;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private TextView tvChangeGoods;
    private TextView tvGoodsCount1;
    private TextView textAfterSale;
    private OrderDetailBean orderDetailBean;

    public CustCareDetailHolder(Context context, ViewGroup parent, BaseAdapterRV<CustCareDetailBean.DataBean.ItemsBean> adapter) {
        // The layout resource is the order-list item layout, so every id looked up in onFindViews
        // must exist in it or findViewById returns null.
        super(context, parent, adapter, R.layout.item_my_order_list_inner);
    }

    @Override
    public void onFindViews(View itemView) {
        layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item_bg);

        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        llGoodName = (LinearLayout) itemView.findViewById(R.id.ll_good_name);

        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        tvChangeGoods = (TextView) itemView.findViewById(R.id.tv_change_goods);
        tvGoodsCount1 = (TextView) itemView.findViewById(R.id.tv_goods_count1);
        textAfterSale = (TextView) itemView.findViewById(R.id.text_after_sale);


    }

    /**
     * 数据更新
     *
     * @param bean
     */
    @Override
    protected void onRefreshView(final CustCareDetailBean.DataBean.ItemsBean bean, final int position) {
        // The shared ImageLoader helper gets the target view and the image path together.
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        tvGoodsName.setText(bean.getName());
        // Built by string concatenation, so the price appears after the yuan sign in the value's
        // default text form, with no rounding or formatting.
        tvPrice.setText("￥" + bean.getPrice() + "");

        tvGoodsSpec.setText(bean.getSpecs());
        // Quantity gets an x prefix, e.g. 3 shows as "x3".
        tvGoodsCount1.setText("x" + bean.getNum());

    }
}
