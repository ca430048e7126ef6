/*
 * Binds each CrowdsBean to a recommended crowdfunding card showing a picture, name, price, support
 * count, percentage and a progress bar of actual against expected. The adapter only creates
 * CrowdFundingHolder instances. Each holder finds its views once in onFindViews and fills them in
 * onRefreshView on every bind. The card switches between two progress styles based on the static
 * CrowdFundingListActivity.type and the hosting context. Tapping the picture or the product row
 * opens GoodsDetailActivity with the bean's prodId.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CrowdsBean;
import com.pritanor.view.activity.CrowdFundingListActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.widget.AdaptiveImageView;

import java.text.DecimalFormat;
import java.util.List;

public class CrowdFundingRecommendedAdapter extends BaseAdapterRV<CrowdsBean> {
    public CrowdFundingRecommendedAdapter(Context context, List<CrowdsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<CrowdsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is passed along but the holder ignores it, so every row uses the same layout,
        // item_crowd_funding_recommended.
        return new CrowdFundingHolder(context, parent, this, viewType);
    }

    private class CrowdFundingHolder extends BaseHolderRV<CrowdsBean> {

        private LinearLayout llProducts;
        private AdaptiveImageView ivShowPicHotGoods;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_partake;
        private TextView textView;
        private ProgressBar progress;
        private TextView tv_percent;
        private TextView text_end;

        public CrowdFundingHolder(Context context, ViewGroup parentView, CrowdFundingRecommendedAdapter crowdFundingAdapter, int viewType) {
            super(context, parentView, crowdFundingAdapter, R.layout.item_crowd_funding_recommended);
        }

        @Override
        public void onFindViews(View itemView) {
            llProducts = itemView.findViewById(R.id.ll_products);
            ivShowPicHotGoods = itemView.findViewById(R.id.iv_show_pic_hot_goods);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            text_end = itemView.findViewById(R.id.text_end);
            tv_partake = itemView.findViewById(R.id.tv_partake);
            textView = itemView.findViewById(R.id.tv_sure);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            progress = itemView.findViewById(R.id.progress);
        }

        @Override
        protected void onRefreshView(CrowdsBean bean, int position) {
            // The pattern keeps one decimal place and at least one integer digit, so 75 prints as
            // 75.0 and 0.5 as 0.5.
            DecimalFormat df = new DecimalFormat("######0.0");
            String imageurl = bean.getImage();
            final int prodId = bean.getProdId();
            int actual = bean.getActual();
            int expect = bean.getExpect();
            // Percentage of the goal reached; it stays 0 when expect is 0 or negative, which
            // avoids dividing by zero. Example: actual 45 and expect 60 give 75.0, shown as 75.0%;
            // actual 1 and expect 3 give 33.33…, shown as 33.3%.
            double i = 0;
            if (expect > 0) {
                i = ((double) actual / expect) * 100;
            }

            // Both conditions must hold for the alternate style, so type equal to 3 is not enough
            // when the adapter was built with another context. This branch blanks the actual
            // count, shows only the expected count in tv_sure and greys the percentage.
            if (CrowdFundingListActivity.type == 3 && context instanceof CrowdFundingListActivity) {
                Drawable draw = context.getResources().getDrawable(R.drawable.custom_progress2);
                progress.setProgressDrawable(draw);
                text_end.setVisibility(View.VISIBLE);
                tv_partake.setText("");
                textView.setText(expect + "人参与支持");
                tv_percent.setTextColor(Global.getColor(R.color.crowdfunding_text_ash));
            } else {
                Drawable draw = context.getResources().getDrawable(R.drawable.custom_progress);
                progress.setProgressDrawable(draw);
                text_end.setVisibility(View.GONE);
                // Concatenating with an empty string passes a String, because
                // TextView.setText(int) would treat the number as a resource id.
                tv_partake.setText("" + actual);
                textView.setText("/" + expect + "人参与");
                tv_percent.setTextColor(Global.getColor(R.color.crowdfunding_text_red));
            }
            ImageLoader.imageLoader(ivShowPicHotGoods, imageurl);
            tv_name.setText(bean.getName());
            tv_price.setText("¥" + bean.price);
            tv_percent.setText(df.format(i) + "%");
            // Max is set before progress so the bar is scaled to expect; the bar fills at most to
            // max, while the percentage text is not capped, so 120 of 100 reads 120.0%.
            progress.setMax(expect);
            progress.setProgress(actual);
            // Listeners are rebuilt on every bind so a recycled view opens the prodId of the bean
            // it currently shows; this one adds FLAG_ACTIVITY_NEW_TASK, while the row listener
            // below does not.
            ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("prodId", prodId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            llProducts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("prodId",prodId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
