/*
 * Shows one goods line of an order in the nested list, using the item_my_order_list_inner layout.
 * onFindViews caches the views and onRefreshView fills in the image, name, price, spec and
 * quantity. A tap on the item is passed on to an InnerListener registered through
 * setOnClickListener, and it is ignored while no listener is set.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.MyOrderBean;

public class MyOrderInnerListHolder extends BaseHolderRV<MyOrderBean.DataBean.ListBean.ItemsBean> {
    private ImageView ivGoodsPic;
    private LinearLayout llGoodName;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private TextView tvChangeGoods;
    private TextView tvGoodsCount1;
    private TextView textAfterSale;
    private InnerListener mInnerListener;

    public MyOrderInnerListHolder(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean.ItemsBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_inner);
    }

    @Override
    public void onFindViews(View itemView) {
        this.ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        this.llGoodName = (LinearLayout) itemView.findViewById(R.id.ll_good_name);
        this.tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        this.tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        this.tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        this.tvChangeGoods = (TextView) itemView.findViewById(R.id.tv_change_goods);
        this.tvGoodsCount1 = (TextView) itemView.findViewById(R.id.tv_goods_count1);
        this.textAfterSale = (TextView)itemView.findViewById(R.id.text_after_sale);
    }

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean.ItemsBean bean, int position) {
        // The image is loaded through the app's ImageLoader helper from the item's image value.
        ImageLoader.imageLoader(ivGoodsPic,bean.getImg());
        this.tvGoodsName.setText(bean.getName());
        // Price gets a yuan sign and quantity an x prefix, so a price of 12.5 with num 2 reads
        // ￥12.5 and x2.
        this.tvPrice.setText("￥"+bean.getPrice());
        this.tvGoodsSpec.setText(bean.getSpecs());
        this.tvGoodsCount1.setText("x" + bean.getNum());
    }

    /**
     * Position and bean are not handed on; the listener learns only that a click happened.
     */
    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean.ItemsBean bean) {
        if (mInnerListener != null) {
            mInnerListener.click();
        }

    }

    /**
     * Replaces any earlier listener, and passing null turns click forwarding off.
     */
    public void setOnClickListener(InnerListener innerListene) {
        mInnerListener = innerListene;
    }

    /**
     * Callback that onItemClick uses to pass on item taps.
     */
    public interface InnerListener {
        void click();
    }

}
