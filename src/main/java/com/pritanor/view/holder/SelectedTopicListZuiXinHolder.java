/*
 * Shows one product from a topic's list as a card: a picture half the screen wide, the name, the
 * price and an optional sale price. onFindViews sizes the picture and attaches a click listener
 * that opens the goods detail screen for the bound product's id. onRefreshView toggles a promotion
 * badge, loads the image, and shows either a plain price or a struck-through original price next
 * to the current price. Holders are recycled, so each bind sets visibility and the strike-through
 * flag in both directions to clear state left by the previous product.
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
import com.pritanor.model.bean.SelectedTopicsListBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class SelectedTopicListZuiXinHolder extends BaseHolderRV<SelectedTopicsListBean.DataBean.ListBean> {


    private LinearLayout llProducts;
    private ImageView ivShowPicHotGoods;
    private TextView tvPicInfoHotGoods;
    private TextView tvPriceInfoHotGoods;
    private TextView tvPriceInfo2HotGoods;

    public SelectedTopicListZuiXinHolder(Context context, ViewGroup parent, BaseAdapterRV<SelectedTopicsListBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_selected_topic_list);
    }

    @Override
    public void onFindViews(View itemView) {


        llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);
        ivShowPicHotGoods = (ImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);

        //获得显示图片的布局参数，由此可以得到image view的高度及宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
        int mScreenWidth = (int) Global.mScreenWidth;
        //给图片设置宽度
        layoutParams.width = mScreenWidth / 2;
        //给图片设置高度
        layoutParams.height = (int) (mScreenWidth / 2 * 1.4);
        //设置参数
        ivShowPicHotGoods.setLayoutParams(layoutParams);


        tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
        tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);
        tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);


        // This listener is attached once and reads the inherited bean field at click time, so it
        // always opens the product bound most recently.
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
    protected void onRefreshView(SelectedTopicsListBean.DataBean.ListBean bean, int position) {

        // The badge is looked up with findViewById on every bind instead of being cached. GONE
        // removes it from the layout entirely for products that are not on promotion.
        itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo? View.VISIBLE: View.GONE);

        // The image load starts on each bind, so a recycled card is pointed at the new product's
        // image.
        ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());

        //商品名称
        String shopName = bean.getName();


        tvPicInfoHotGoods.setText(shopName);


        // The null test works because getSalePrice returns a reference type; any non-null value,
        // zero included, takes the promotion branch.
        if (bean.getSalePrice() == null) {
            //没有促销价格

            tvPriceInfo2HotGoods.setVisibility(View.GONE);
            //去掉复用时残留的删除线
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());


        } else {
            //有促销价格

            tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
            tvPriceInfoHotGoods.setText("￥" + bean.getPrice());
            //并显示中间画一条线，作为原价标签
            tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only the current price carries a text prefix; the struck original shows just the
            // currency sign. For example, price 199 with sale price 99 shows a struck ￥199 beside
            // the prefixed ￥99.
            tvPriceInfo2HotGoods.setText("现价￥" + bean.getSalePrice());
        }
    }
}
