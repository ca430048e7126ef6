/*
 * Binds one recommended product tile: a picture sized to half the screen, its name, and either a
 * single price or a struck-through original price next to a sale price. Tapping the picture opens
 * GoodsDetailActivity with the product's prodId, so a recommended item leads to its own detail
 * page. A promotion label is shown or hidden per item from isPromo.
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
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class GoodsDetialRecommedProductsListItemHolder extends BaseHolderRV<RecommendedProductBean.DataBean.ListBean> {

    private LinearLayout llProducts;
    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;

    public GoodsDetialRecommedProductsListItemHolder(Context context, ViewGroup parent, BaseAdapterRV<RecommendedProductBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_hot_goods_show_view);
    }

    @Override
    public void onFindViews(View itemView) {
        llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);
        ivShowPicHotGoods = (ImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
        int mScreenWidth = (int) Global.mScreenWidth;
        layoutParams.width = mScreenWidth / 2;
        // The tile image is half the screen wide and 1.4 times that tall, e.g. a 1080 px screen
        // gives 540 by 756 px.
        layoutParams.height = (int) ((mScreenWidth / 2) * 1.4);
        ivShowPicHotGoods.setLayoutParams(layoutParams);
        tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);
        ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onRefreshView(RecommendedProductBean.DataBean.ListBean bean, int position) {
        ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());
        tvPicInfoHotGoods.setText(bean.getName());
        // A null sale price means no discount: the second price line is hidden and only the plain
        // price shows.
        if (bean.getSalePrice() == null) {
            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            //回收复用时去掉中划线
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With a sale price, the original price is struck through and the second line shows
            // the current price.
            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            //设置中划线
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfo2HotGoods.setText("现价￥" + bean.getSalePrice());
        }
        // Looked up on every bind instead of being cached in onFindViews; isPromo alone decides
        // its visibility.
        itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo ? View.VISIBLE : View.GONE);
    }
}
