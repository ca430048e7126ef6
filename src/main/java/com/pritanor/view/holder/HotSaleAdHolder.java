/*
 * Shows one hot-sale ad on the home page: a full-width image with a dimmed caption background and
 * the ad's name. Though bound to a list of ads, only the first entry is used, for the image, the
 * caption and the click action, which Utils.showContentByType carries out for that ad.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.HomeContentBean;

import java.util.List;

public class HotSaleAdHolder extends BaseHolderRV<List<HomeContentBean.DataBean.HotSaleAdsBean>> {
    private RelativeLayout rllAd;
    private ImageView ivBigPic;
    private TextView tvDes;
    private RelativeLayout rllBg;

    public HotSaleAdHolder(Context context, ViewGroup parent, BaseAdapterRV<List<HomeContentBean.DataBean.HotSaleAdsBean>> adapter) {
        super(context, parent, adapter, R.layout.item_hot_sales_ad_fragment_home);
    }

    @Override
    public void onFindViews(View itemView) {
        float mScreenWidth = Global.mScreenWidth;
        rllAd = (RelativeLayout) itemView.findViewById(R.id.rll_ad);
        ivBigPic = (ImageView) itemView.findViewById(R.id.iv_big_pic);
        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        rllBg = (RelativeLayout) itemView.findViewById(R.id.rll_bg);
        // The caption background is drawn at 40% opacity over the picture.
        rllBg.setAlpha(0.4f);
        ViewGroup.LayoutParams layoutParams = rllAd.getLayoutParams();
        layoutParams.width = (int) mScreenWidth;
        // The height is 0.53 of the screen width, e.g. 1080 px wide gives 572 px after truncating
        // 572.4.
        layoutParams.height = (int) (mScreenWidth * 0.53);
        rllAd.setLayoutParams(layoutParams);
    }

    @Override
    protected void onRefreshView(final List<HomeContentBean.DataBean.HotSaleAdsBean> bean, int position) {
        // The list must hold at least one ad, since get(0) throws on an empty list.
        ImageLoader.imageLoader2(ivBigPic, bean.get(0).getImg());
        tvDes.setText(bean.get(0).getName());
        ivBigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the first ad again at tap time from the list passed to this bind.
                HomeContentBean.DataBean.HotSaleAdsBean listBean = bean.get(0);
                Utils.showContentByType(context,listBean);
            }
        });
    }
}
