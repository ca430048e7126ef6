/*
 * Shows one product tile from NewGoodsCategoryBean in item_hot_goods_show_view and opens
 * GoodsDetailActivity when its picture is tapped. onFindViews sizes the picture from the screen
 * width and installs the click listener once per holder. onRefreshView loads the image, name,
 * prices and promo badge on every bind. The listener reads the inherited bean field when the click
 * happens rather than capturing a value, so it targets whatever item that field holds at tap time.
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
import com.pritanor.model.bean.NewGoodsCategoryBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class NewGoodsWomenHolder extends BaseHolderRV<NewGoodsCategoryBean.DataBean.ListBean> {

    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;
    private LinearLayout llProducts;

    public NewGoodsWomenHolder(Context context, ViewGroup parent, BaseAdapterRV<NewGoodsCategoryBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_hot_goods_show_view);
    }

    @Override
    public void onFindViews(View itemView) {
        llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);

        ivShowPicHotGoods = (ImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);
        LinearLayout.LayoutParams layoutParamsIv = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();

        // The picture takes half the screen width at 1.4 times that height. A 1080-pixel-wide
        // screen gives 540 by 756, with the double product truncated to int.
        layoutParamsIv.width = (int)Global.mScreenWidth  /2;
        layoutParamsIv.height = (int) ((layoutParamsIv.width )*1.4);
        ivShowPicHotGoods.setLayoutParams(layoutParamsIv);

        tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);

        ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入商品界面
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onRefreshView(NewGoodsCategoryBean.DataBean.ListBean bean, int position) {
        ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());
        tvPicInfoHotGoods.setText(bean.getName());
        // With no sale price, the second price line is hidden and the strike-through flag is
        // cleared. Holders are reused, so clearing it keeps a struck price left from an earlier
        // sale item off this one.
        if(bean.getSalePrice()==null){
            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            // Setting the bit with | keeps the paint's other flags intact.
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvPriceInfo2HotGoods.setText("现价￥" + bean.getSalePrice());
        }

        // The promo badge is looked up on each bind instead of being cached, and both visibility
        // states are set.
        itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo?View.VISIBLE:View.GONE);
    }
}
