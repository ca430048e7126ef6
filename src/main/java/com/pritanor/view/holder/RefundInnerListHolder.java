/*
 * Binds one purchased item inside a refund order card, showing its image, name, price, specs and
 * quantity, and passes item taps to an optional InnerListener. The listener is stored per holder
 * through setOnClickListener and receives no arguments. So whoever registers it must already know
 * which item or order it belongs to.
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

public class RefundInnerListHolder extends BaseHolderRV<MyOrderBean.DataBean.ListBean.ItemsBean> {

    private ImageView ivGoodsPic;
    private LinearLayout llGoodName;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private TextView tvChangeGoods;
    private TextView tvGoodsCount1;

    public RefundInnerListHolder(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean.ItemsBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_inner);
    }

    @Override
    public void onFindViews(View itemView) {
        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        llGoodName = (LinearLayout) itemView.findViewById(R.id.ll_good_name);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        tvChangeGoods = (TextView) itemView.findViewById(R.id.tv_change_goods);
        tvGoodsCount1 = (TextView) itemView.findViewById(R.id.tv_goods_count1);
    }

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean.ItemsBean bean, int position) {
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        tvGoodsName.setText(bean.getName());
        tvPrice.setText("\uffe5" + bean.getPrice());
        tvGoodsSpec.setText(bean.getSpecs());
        // The quantity gets an x prefix, so a num of 3 shows as x3.
        tvGoodsCount1.setText("x" + bean.getNum());
    }

    /**
     * Does nothing when no listener has been registered; otherwise it only signals that a tap
     * happened, with no position or item.
     */
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean.ItemsBean bean) {
        if (mInnerListener!=null){
            mInnerListener.click();
        }
    }

    private InnerListener mInnerListener;
    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setOnClickListener(InnerListener  innerListener){
        this.mInnerListener=innerListener;
    }

    /**
     * Callback for item taps; it carries no position or bean.
     */
    public interface InnerListener {
        void click( );
    }

}
