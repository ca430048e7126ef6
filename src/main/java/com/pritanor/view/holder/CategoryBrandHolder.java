/*
 * Binds one goods card on a second-level category page: picture, name, price and an optional sale
 * price. Tapping the picture opens the goods detail page. The picture size is fixed once when the
 * views are found, and each refresh resets every view state a recycled card might still carry.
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
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.view.activity.GoodsDetailActivity;

/**
 * 二级分类子页
 */

public class CategoryBrandHolder extends BaseHolderRV<ChildCategoryPagerBean.DataBean.ListBean> {

    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;
    private LinearLayout llProducts;

    public CategoryBrandHolder(Context context, ViewGroup root, BaseAdapterRV<ChildCategoryPagerBean.DataBean.ListBean> adapter) {
        super(context, root, adapter, R.layout.item_hot_goods_show_view);
    }

    @Override
    public void onFindViews(final View convertView) {
        llProducts = (LinearLayout) convertView.findViewById(R.id.ll_products);
        ivShowPicHotGoods = (ImageView) convertView.findViewById(R.id.iv_show_pic_hot_goods);
        LinearLayout.LayoutParams rParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
        // The picture is half the screen width wide and 1.4 times that tall. The halving is
        // integer division, so 1080 gives 540 by 756, and 1081 gives the same.
        int screenWidth = (int) Global.mScreenWidth;
        rParams.width = screenWidth / 2;
        rParams.height = (int) (screenWidth / 2 * 1.4);
        ivShowPicHotGoods.setLayoutParams(rParams);

        tvPicInfoHotGoods = (TextView) convertView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) convertView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) convertView.findViewById(R.id.tv_price_info2_hot_goods);
        // The listener is set once per view and reads the holder's bean field at tap time, so it
        // uses whichever item is bound then.
        ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected void onRefreshView(ChildCategoryPagerBean.DataBean.ListBean data, int position) {
        // The promo badge is set both ways on every bind, so a recycled card never keeps a stale
        // badge.
        itemView.findViewById(R.id.txt_time_stock).setVisibility(data.isPromo ? View.VISIBLE : View.GONE);
        ImageLoader.imageLoader(ivShowPicHotGoods, data.getImage());
        tvPicInfoHotGoods.setText(data.getName());
        // A null sale price means one plain price. Otherwise the list price is struck through and
        // the sale price is shown as the current price.
        if (data.getSalePrice() == null) {
            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            tvPriceInfoHotGoods.setText("￥" + data.getPrice());
            // 复用的条目可能还带着删除线
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            tvPriceInfoHotGoods.setText("￥" + data.getPrice());
            // The strike flag is OR-ed in here and cleared with AND-NOT above, so the other paint
            // flags are kept.
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfo2HotGoods.setText("现价￥" + data.getSalePrice());
        }


    }
}
