/*
 * Shows one product card in a child category list. Views are found and the image is sized once,
 * and a tap on the picture opens GoodsDetailActivity. Each bind fills in the promo marker,
 * picture, name and price. When a sale price is present, the list price is struck through and the
 * sale price is shown on a second line.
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

public class ChildCategoryJiaGeHolder extends BaseHolderRV<ChildCategoryPagerBean.DataBean.ListBean> {

    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;
    private LinearLayout llProducts;

    public ChildCategoryJiaGeHolder(Context context, ViewGroup parent,
									BaseAdapterRV<ChildCategoryPagerBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_hot_goods_show_view);
    }


    @Override
    public void onFindViews(View itemView) {
        llProducts = itemView.findViewById(R.id.ll_products);
        ivShowPicHotGoods = itemView.findViewById(R.id.iv_show_pic_hot_goods);
        // The cast assumes the image's parent is a LinearLayout. Width is half the screen and
        // height 1.4 times that: on a 1080 px screen that is 540 by 756 px. Integer division drops
        // the odd pixel on an odd width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
        int width = (int) Global.mScreenWidth;
        layoutParams.width = width / 2;
        layoutParams.height = (int) (width / 2 * 1.4);
        ivShowPicHotGoods.setLayoutParams(layoutParams);

        tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);

        // The listener is set only once, but it reads the inherited bean field when the tap
        // happens, not when the listener is set up.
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
    protected void onRefreshView(ChildCategoryPagerBean.DataBean.ListBean bean, int position) {
       // The promo marker is looked up on each bind and shown only when isPromo is true. It is
       // hidden otherwise, so a reused card does not keep it.
       itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo?View.VISIBLE:View.GONE);


        ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());
        tvPicInfoHotGoods.setText(bean.getName());
        // Both branches set the strike flag explicitly, because a reused card may still carry it
        // from an earlier item. For price 199 and sale price 149, the card shows "￥199" struck
        // through and a second line "现价￥149".
        if (bean.getSalePrice() == null) {
            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            tvPriceInfoHotGoods.setPaintFlags(tvPriceInfoHotGoods.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            tvPriceInfoHotGoods.setPaintFlags(tvPriceInfoHotGoods.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfo2HotGoods.setText("现价￥" + bean.getSalePrice());
        }
    }
}
