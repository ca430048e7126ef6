/*
 * Renders one ordered item of an order detail into the item_my_order_list_inner row, showing
 * image, name, price, spec and quantity. onFindViews caches the row's views once per holder.
 * onRefreshView writes the bound OrderDetailBean.DataBean.ItemsBean into them on each bind, so it
 * depends on those lookups having run.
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
import com.pritanor.model.bean.OrderDetailBean;

public class OnlyARefundItemsHolder extends BaseHolderRV<OrderDetailBean.DataBean.ItemsBean> {


    private ImageView ivGoodsPic;
    private LinearLayout llGoodName;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private RelativeLayout layoutItem;
    private TextView tvChangeGoods;
    private TextView tvGoodsCount1;
    private TextView textAfterSale;
    private OrderDetailBean orderDetailBean;

    public OnlyARefundItemsHolder(Context context, ViewGroup parent, BaseAdapterRV<OrderDetailBean.DataBean.ItemsBean> adapter) {
        // This reuses the order-list inner row layout, so every id looked up in onFindViews must
        // exist in item_my_order_list_inner.
        super(context, parent, adapter, R.layout.item_my_order_list_inner);
    }

    @Override
    public void onFindViews(View itemView) {
        layoutItem = ((RelativeLayout) itemView.findViewById(R.id.layout_item_bg));

        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        llGoodName = (LinearLayout) itemView.findViewById(R.id.ll_good_name);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvPrice = ((TextView) itemView.findViewById(R.id.tv_price));
        tvGoodsSpec = ((TextView) itemView.findViewById(R.id.tv_goods_spec));
        tvChangeGoods = ((TextView) itemView.findViewById(R.id.tv_change_goods));
        tvGoodsCount1 = ((TextView) itemView.findViewById(R.id.tv_goods_count1));
        textAfterSale = ((TextView) itemView.findViewById(R.id.text_after_sale));
    }

    @Override
    protected void onRefreshView(OrderDetailBean.DataBean.ItemsBean bean, int position) {
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        tvGoodsName.setText(bean.getName());
        // Price and count are plain text concatenations: a price of 59 shows ￥59, and a quantity
        // of 2 shows x2.
        tvPrice.setText("￥" + bean.getPrice());
        tvGoodsSpec.setText(bean.getSpecs());
        tvGoodsCount1.setText("x" + bean.getNum());
    }


}
