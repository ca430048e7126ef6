/*
 * Renders one cart item in the item_order_list row of an order screen, showing picture, name,
 * spec, quantity and a single price. onFindViews caches the views, and onRefreshView fills them on
 * each bind from RemoteCartBean.DataBean.ListBean.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.RemoteCartBean;

public class OrderHolder extends BaseHolderRV<RemoteCartBean.DataBean.ListBean> {

    private ImageView ivGoodsPic;
    private TextView tvGoodsName;
    private TextView tvGoodsSpec;
    private TextView tvPrice;
    private TextView tvGoodsCount;
    private TextView tvDivider1;

    public OrderHolder(Context context, ViewGroup parent, BaseAdapterRV<RemoteCartBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_order_list);


    }

    @Override
    public void onFindViews(View itemView) {
        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        tvPrice = ((TextView) itemView.findViewById(R.id.tv_price));
        tvGoodsCount = ((TextView) itemView.findViewById(R.id.tv_goods_count));
        tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
    }
    @Override

    protected void onRefreshView(RemoteCartBean.DataBean.ListBean bean, int position) {

        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        tvGoodsName.setText(bean.getName());
        tvGoodsSpec.setText(bean.getSpec());
        // The quantity uses the × sign, so 3 shows as ×3.
        tvGoodsCount.setText("×" + bean.getNum());
        // A null sale price means the regular price is shown; otherwise only the sale price
        // appears. A price of 120 with a sale price of 99 shows ￥99, and with no sale price it
        // shows ￥120. Holding the value as Integer avoids unboxing a null.
        Integer salePrice = bean.getSalePrice();
        if (salePrice == null) {
            tvPrice.setText("￥" + bean.getPrice());
        } else {
            tvPrice.setText("￥" + bean.getSalePrice());
        }

    }
}
