/*
 * Binds the top section of a goods detail page from a GoodsdetailBean: a full-width image banner,
 * brand, name, price, a limited-stock line and, for crowdfunded goods, a crowdfunding panel.
 * Tapping a banner image opens ImageBrowsingActivity with the whole image list and the tapped
 * index, so browsing starts at that picture. When isCrowd is set the crowdfunding panel and status
 * replace the stock line.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.GlideImageLoader;
import com.pritanor.model.bean.DetailCrowdBean;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.view.activity.ImageBrowsingActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class GoodsDetailHolder extends BaseHolderRV<GoodsdetailBean> {
    private Banner sliderlayoutDetail;
    private TextView tvBrandName;
    private TextView tvDes;
    private TextView tvPrice;

    TextView stock;
    ProgressBar progress;
    TextView txt_crowd_price;
    TextView txt_crowd_time;
    TextView txt_crowd_support;
    TextView txt_expect;
    TextView txt_percent;
    LinearLayout lin_crowd;
    TextView txt_status;
    TextView text_circle;

    public GoodsDetailHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodsdetailBean> adapter) {
        super(context, parent, adapter, R.layout.item_detail_activity);
    }

    @Override
    public void onFindViews(View itemView) {
        sliderlayoutDetail = (Banner) itemView.findViewById(R.id.sliderlayout_detail);
        tvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        stock = (TextView) itemView.findViewById(R.id.txt_stock);
        txt_status = (TextView) itemView.findViewById(R.id.txt_status);
        text_circle = (TextView) itemView.findViewById(R.id.text_circle);
        txt_crowd_price = (TextView) itemView.findViewById(R.id.txt_crowd_price);
        txt_crowd_time = (TextView) itemView.findViewById(R.id.txt_crowd_time);
        txt_crowd_support = (TextView) itemView.findViewById(R.id.txt_crowd_support);
        txt_expect = (TextView) itemView.findViewById(R.id.txt_expect);
        txt_percent = (TextView) itemView.findViewById(R.id.txt_percent);
        lin_crowd = (LinearLayout) itemView.findViewById(R.id.lin_crowd);
        progress = (ProgressBar) itemView.findViewById(R.id.progress);
    }

    @Override
    protected void onRefreshView(GoodsdetailBean gsb, int position) {

        //详情页面顶部滚动条
        float mScreenWidth = Global.mScreenWidth;
        ViewGroup.LayoutParams layoutParams = sliderlayoutDetail.getLayoutParams();
        layoutParams.width = (int) mScreenWidth;
        // The banner spans the screen width at a 2:3 aspect, e.g. 1080 px wide gives 1620 px tall.
        layoutParams.height = (int) (mScreenWidth * 1.5);
        sliderlayoutDetail.setLayoutParams(layoutParams);

        // The cast requires getImages() to return an ArrayList, because the same list is put into
        // the intent as a string array-list extra.
        final ArrayList<String> images = (ArrayList<String>) gsb.getData().getImages();

        sliderlayoutDetail.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(context, ImageBrowsingActivity.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("index", position);
                        context.startActivity(intent);
                    }
                }).start();
        // A zero returnAmount hides the stock line rather than showing a count of 0.
        stock.setText("VIP限量促销库存 仅剩" + gsb.getData().returnAmount + "件");
        if (gsb.getData().returnAmount == 0) {
            stock.setVisibility(View.GONE);
        }
        //商品品牌
        tvBrandName.setText(gsb.getData().getDesigName());
        //商品描述
        tvDes.setText(gsb.getData().getName());
        //商品价格
        tvPrice.setText("￥ " + gsb.getData().getPrice());

        //众筹相关
        if (gsb.getData().isCrowd) {
            // Crowdfunded goods show the status text and the crowd panel and hide the stock line,
            // whatever returnAmount is.
            txt_status.setVisibility(View.VISIBLE);
            stock.setVisibility(View.GONE);
            lin_crowd.setVisibility(View.VISIBLE);
            DetailCrowdBean crowdInfo = gsb.getData().crowdInfo;
            txt_crowd_price.setText("￥" + crowdInfo.getActual() * gsb.getData().getPrice());
            txt_status.setText(crowdInfo.getCrowdStatus());
            // The progress bar's maximum is the target backer count from getExpect().
            progress.setMax(crowdInfo.getExpect());
            txt_expect.setText(crowdInfo.getExpect() + "人");
            txt_crowd_support.setText(crowdInfo.getActual() + "人");
            // Seconds left become whole days by integer division, e.g. 200000 s gives 2; anything
            // under 86400 s gives 0, which is shown as "-天" instead of a zero count.
            int crowdTime = (crowdInfo.getTimeLeft() / 3600 / 24);
            if (crowdTime == 0) {
                txt_crowd_time.setText("-天");
            } else {
                txt_crowd_time.setText(crowdTime + "天");
            }
        }
    }


}
