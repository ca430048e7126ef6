/*
 * Shows the goods of one order on an after-sales screen. It reuses the inner order-list item
 * layout, and a private holder fills each row from an order item bean: picture, name, price, spec
 * and quantity. Row creation is delegated to BaseAdapterRV, which calls createViewHolder and then
 * onRefreshView for each position.
 */
package com.pritanor.view.adapter;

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

import java.util.List;

/**
 * @className： AftersaleItemAdapter
 * @function：   售后商品
 */
public class AftersaleItemAdapter extends BaseAdapterRV<OrderDetailBean.DataBean.ItemsBean> {
    public AftersaleItemAdapter(Context context, List<OrderDetailBean.DataBean.ItemsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<OrderDetailBean.DataBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AftersaleItemHolder(context,parent,this);
    }
    /**
     * The holder is given the owning adapter and the shared item_my_order_list_inner layout.
     * onFindViews looks up the views once, and onRefreshView rebinds them for each bean.
     */
    private class AftersaleItemHolder extends BaseHolderRV<OrderDetailBean.DataBean.ItemsBean> {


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


        public AftersaleItemHolder(Context context, ViewGroup parent, AftersaleItemAdapter aftersaleItemAdapter) {
            super(context, parent, aftersaleItemAdapter, R.layout.item_my_order_list_inner);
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

        @Override
        protected void onRefreshView(OrderDetailBean.DataBean.ItemsBean bean, int position) {
            // Only five of the looked-up views are written here. For a bean with price 99 and num
            // 2, the row shows "￥99" and "x2", because both values are appended to fixed prefixes
            // by string concatenation.
            ImageLoader.imageLoader(ivGoodsPic,bean.getImg());
            tvGoodsName.setText(bean.getName());
            tvPrice.setText("￥" + bean.getPrice());
            tvGoodsSpec.setText(bean.getSpecs());
            tvGoodsCount1.setText("x" + bean.getNum());
        }
    }
}
