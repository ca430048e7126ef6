/*
 * Shows one goods line on the order detail screen with the shared inner layout, plus an after-sale
 * label. The label's text and visibility depend on the item's customer-care flag and the order
 * status. The whole order is read from the orderDetailBean field of the hosting
 * OrderDetailActivity, so context must be that activity and the bean must be loaded before
 * binding. Tapping the row opens GoodsDetailActivity when the product id is positive. Tapping the
 * label opens RefundsParticularsActivity or AftersaleActivity, and the global MApp.retryOrder flag
 * also steers that choice.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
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
import com.pritanor.view.activity.AftersaleActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.activity.RefundsParticularsActivity;

import mapp.MApp;

public class MyOrderInnerListHolderDetail extends BaseHolderRV<OrderDetailBean.DataBean.ItemsBean> {
    private ImageView ivGoodsPic;
    private LinearLayout llGoodName;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private TextView tvChangeGoods;
    private TextView tvGoodsCount1;
    private RelativeLayout layoutItem;
    /**
     * Kept from the last bind so the label's click handler can read the order id.
     */
    private OrderDetailBean orderDetailBean;
    private TextView textAfterSale;


    public MyOrderInnerListHolderDetail(Context context, ViewGroup parent, BaseAdapterRV<OrderDetailBean.DataBean.ItemsBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_inner);
    }

    @Override
    public void onFindViews(View itemView) {
        this.layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item_bg);
        this.ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        this.llGoodName = (LinearLayout) itemView.findViewById(R.id.ll_good_name);
        this.tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        this.tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        this.tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        this.tvChangeGoods = (TextView) itemView.findViewById(R.id.tv_change_goods);
        this.tvGoodsCount1 = (TextView) itemView.findViewById(R.id.tv_goods_count1);
        this.textAfterSale = (TextView) itemView.findViewById(R.id.text_after_sale);
    }

    @Override
    protected void onRefreshView(OrderDetailBean.DataBean.ItemsBean bean, int position) {
        // Read again on every bind, so the holder always uses the activity's current order data.
        orderDetailBean = ((OrderDetailActivity) context).orderDetailBean;
        int orderstate = orderDetailBean.getData().getOrderStatus();
        // An item already under customer care always shows the details label. Otherwise the apply
        // label appears only for order status 2, 3 or 6; status 1, for example, hides it.
        if (bean.isIsCustCare()) {
            textAfterSale.setText("售后详情");
            textAfterSale.setVisibility(View.VISIBLE);
        } else {
            if (orderstate == 2 || orderstate == 3 || orderstate == 6) {
                textAfterSale.setText("申请售后");
                textAfterSale.setVisibility(View.VISIBLE);
            } else {
                textAfterSale.setVisibility(View.GONE);
            }
        }
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        this.tvGoodsName.setText(bean.getName());
        this.tvPrice.setText("￥" + bean.getPrice());
        this.tvGoodsSpec.setText(bean.getSpecs());
        this.tvGoodsCount1.setText("x" + bean.getNum());
        // Listeners are replaced on each bind and capture this bind's bean and position, so a
        // recycled row never acts on its previous item.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A product id of 0 or below makes the tap do nothing.
                if (bean.getProdId() > 0) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even from a context that is
                    // not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("prodId", bean.getProdId());
                    context.startActivity(intent);
                }
            }
        });

        textAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (bean.isIsCustCare()) {
                    intent.setClass(context, RefundsParticularsActivity.class);
                } else {
                    intent.setClass(context, AftersaleActivity.class);
                }
                // The order id comes from the activity's order bean, and the item id comes from
                // this line's bean.
                intent.putExtra("orderId", orderDetailBean.getData().getOrderId());
                intent.putExtra("itemId", bean.getItemId());
                // The bound position is saved in the static MApp.backPosition before the next
                // screen opens.
                MApp.backPosition = position;
                // The retry flag overrides the choice above: with retryOrder set, even a
                // customer-care item goes to AftersaleActivity, carrying retry=true.
                if (MApp.retryOrder) {
                    intent.putExtra("retry", true);
                    intent.setClass(context, AftersaleActivity.class);
                }
                context.startActivity(intent);
            }
        });
    }


}
