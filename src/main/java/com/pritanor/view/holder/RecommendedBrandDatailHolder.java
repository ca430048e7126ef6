/*
 * Binds one square designer image inside the recommended-designers grid and opens
 * RecommendeBrandActivity for that entry when tapped. The image size is fixed once from the screen
 * width in onFindViews. The image and the click listener are set again on each bind, so a recycled
 * cell always launches with its current entry's getDid value.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.activity.RecommendeBrandActivity;

public class RecommendedBrandDatailHolder extends BaseHolderRV<HomeContentBean.DataBean.DesigListBean> {

    private ImageView ivRecommended;

    public RecommendedBrandDatailHolder(Context context, ViewGroup parent, BaseAdapterRV<HomeContentBean.DataBean.DesigListBean> adapter) {
        super(context, parent, adapter, R.layout.item_recommended_brand_dateil);
    }

    @Override
    public void onFindViews(View itemView) {
        ivRecommended = (ImageView) itemView.findViewById(R.id.iv_recommended);
        // Subtracts 52 from the screen width and takes a quarter of the result as the side, so a
        // 1080 px screen gives (1080 - 52) / 4 = 257 px square.
        int screenWidth = (int) (Global.mScreenWidth - 52.0F);
        ViewGroup.LayoutParams layoutParams = ivRecommended.getLayoutParams();
        layoutParams.height = screenWidth / 4;
        layoutParams.width = screenWidth / 4;
        ivRecommended.setLayoutParams(layoutParams);
        // FIT_XY stretches the picture to fill that square without keeping its aspect ratio.
        ivRecommended.setScaleType(ImageView.ScaleType.FIT_XY);


    }

    @Override
    protected void onRefreshView(final HomeContentBean.DataBean.DesigListBean bean, int position) {

        ImageLoader.imageLoader(ivRecommended,bean.getDimage());
        ivRecommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到设计师品牌页
                Intent intent = new Intent(context, RecommendeBrandActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("designerId", bean.getDid());
                context.startActivity(intent);
            }
        });

    }
}
