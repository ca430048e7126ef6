/*
 * Renders one shopping bag entry: a selection toggle, name, spec, prices, quantity and picture.
 * Tapping the image area flips the entry's selected flag in its bean. It then asks the main
 * activity's shopping bag fragment to update the select-all state and the bottom bar, and redraws
 * the adapter. Tapping the content area opens goods detail for that product. Unlike the other
 * holders, both listeners are attached in onRefreshView, so each bind replaces them and they
 * capture that bind's final bean parameter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MainActivity;

public class ShoppingBagItemHolder extends BaseHolderRV<RemoteCartBean.DataBean.ListBean> {

    private LinearLayout layoutImage;
    private LinearLayout layoutContent;
    private ImageView ivSelected;
    private TextView tvGoodsName;
    private TextView tvGoodsSpec;
    private TextView tvChangeGoods;
    private TextView tvRealprice;
    private TextView tvPrice;
    private TextView tvGoodsCount;
    private ImageView ivGoodsPic;

    public ShoppingBagItemHolder(Context context, ViewGroup parent, BaseAdapterRV<RemoteCartBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_bags_edit_list);
    }

    @Override
    public void onFindViews(View itemView) {

        layoutImage = (LinearLayout) itemView.findViewById(R.id.layout_image);
        layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);
        ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        tvChangeGoods = (TextView)itemView. findViewById(R.id.tv_change_goods);
        tvRealprice = (TextView) itemView.findViewById(R.id.tv_realprice);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);
        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);

    }

    @Override
    protected void onRefreshView(final RemoteCartBean.DataBean.ListBean bean, int position) {

        // The toggle's selected state mirrors the bean on each bind, so a recycled row shows the
        // correct check state.
        if (bean.isSelected()) {

            ivSelected.setSelected(true);
        } else {
            ivSelected.setSelected(false);
        }

        tvGoodsName.setText(bean.getName());

        tvGoodsSpec.setText(bean.getSpec());

        //判断是否有促销价
        Integer salePrice = bean.getSalePrice();

        double price = bean.getPrice();

        if (salePrice == null) {

            //只取原价作为支付价
            tvRealprice.setText("￥" + price);
            //清除复用时残留的原价
            tvPrice.setText("");
        } else {
            //取促销价作为当前支付价钱
            tvRealprice.setText("￥" + salePrice);

            //显示原价
            tvPrice.setText("" + price);
            //给文字画一个横线
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //设置购买数量文字
        tvGoodsCount.setText("X" + bean.getNum());

        //设置商品图片
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());


        //选择图片
        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否选择
                boolean isSelected = bean.isSelected();

                if (isSelected) {

                    // The flag is changed before the fragment calls, so they run after the bean
                    // already holds the new state.
                    bean.setSelected(false);

                    //判断全选框是否选中
                    ((MainActivity) (context)).getShoppingBagFragment().setAllSelectedState();
                    //初始化底部布局
                    ((MainActivity) context).getShoppingBagFragment().initBottom();

                } else {
                    bean.setSelected(true);

                    //判断全选框是否选中
                    ((MainActivity) (context)).getShoppingBagFragment().setAllSelectedState();
                    //初始化底部布局
                    ((MainActivity) context).getShoppingBagFragment().initBottom();
                }
                // Rebinding the rows runs onRefreshView again, which updates the toggle from the
                // changed bean.
                adapter.notifyDataSetChanged();
            }
        });

        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean used here is the final parameter captured at bind time, not the
                // inherited field.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });
    }
}
