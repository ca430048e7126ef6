/*
 * Binds one search-result product tile on the same layout as ProductsListItemHolder. It shows a
 * screen-sized image, the name, and either one plain price or a struck-through price next to a
 * sale price. onFindViews sizes the image and wires its tap to open GoodsDetailActivity.
 * onRefreshView sets the promo marker, image, name and price views on each bind, resetting the
 * strike-through flag so recycled tiles do not keep it.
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
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.SearchGoodsResultBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class SearchJiaGeHolder extends BaseHolderRV<SearchGoodsResultBean.DataBean.ListBean> {

    private LinearLayout llProducts;
    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;

    public SearchJiaGeHolder(Context context, ViewGroup parent, BaseAdapterRV<SearchGoodsResultBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_hot_goods_show_view);
    }

    @Override
    public void onFindViews(View itemView) {
        llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);
        ivShowPicHotGoods = (ImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);
        // 适配图片大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
        // Half the screen wide and 1.4 times that half tall: a 720 px screen gives 360 x 504.
        int screenWidth = (int) Global.mScreenWidth;
        layoutParams.width = screenWidth / 2;
        layoutParams.height = (int) ((screenWidth / 2) * 1.4);
        ivShowPicHotGoods.setLayoutParams(layoutParams);

        tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);
        ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转商品详情
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // NEW_TASK lets startActivity run even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the inherited bean field, read at tap time, so the id matches the product
                // bound when the tap happens.
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onRefreshView(SearchGoodsResultBean.DataBean.ListBean bean, int position) {
        //秒杀状态
        itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo?View.VISIBLE:View.GONE);
        ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());
        tvPicInfoHotGoods.setText(bean.getName());

        // Only a null sale price selects the single-price layout; any non-null value, even one
        // equal to the price, shows both views.
        if (bean.getSalePrice()==null){
            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            // AND NOT keeps every other paint flag and removes a strike-through left from an
            // earlier bind.
            tvPriceInfoHotGoods.setPaintFlags(tvPriceInfoHotGoods.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfoHotGoods.setText("\uffe5"+bean.getPrice());
        }else {
            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            // The following call adds the strike-through bit to the paint's existing flags.
            tvPriceInfoHotGoods.setText("\uffe5"+bean.getPrice());
            //添加删除线
            tvPriceInfoHotGoods.setPaintFlags(tvPriceInfoHotGoods.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfo2HotGoods.setText("\u73b0\u4ef7\uffe5"+bean.getSalePrice());
        }

    }
}
