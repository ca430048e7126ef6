/*
 * Fills the home banner row. It takes the ad list from the MainAdBean, stretches the banner to the
 * full screen width and sizes its height from the first ad's aspect ratio. It then starts a
 * slideshow that loads images through GlideImageLoader and advances every 3000 ms. A tap on a
 * slide opens the content of the ad at that index through Utils.showContentByType.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.GlideImageLoader;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.AdBean;
import com.pritanor.model.bean.MainAdBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题:广告栏
 */
public class MainAdHolder extends BaseHolderRV<MainAdBean> {


    private Banner sliderlayoutItemHome;

    public MainAdHolder(Context context, ViewGroup parent, BaseAdapterRV<MainAdBean> adapter) {
        super(context, parent, adapter, R.layout.item_banner_fragment_home);
    }

    @Override
    public void onFindViews(View itemView) {

        sliderlayoutItemHome = (Banner) itemView.findViewById(R.id.ad_home_viewpager);

    }

    @Override
    protected void onRefreshView(final MainAdBean bean, int position) {

        //动态获取屏幕的宽,设置控件的宽
        float mScreenWidth = Global.mScreenWidth;
        ViewGroup.LayoutParams layoutParams = sliderlayoutItemHome.getLayoutParams();
        // The width goes into the banner's own params object, but setLayoutParams below is called
        // only when there is at least one ad.
        layoutParams.width = (int) mScreenWidth;
        final List<AdBean> list = bean.getData().getList();
        ArrayList<String> images = new ArrayList<>();

        // Image URLs are collected in list order, so slide index i always matches list.get(i).
        for (AdBean b : list) {
            images.add(b.getImg());
        }
        //给控件高度赋值,高度与屏幕宽成一定比例
        if (list.size() > 0) {
            // Only the first ad's size is used, so every slide shares its ratio. Example: screen
            // width 1080, first ad 750 wide and 300 high gives 1080 * 300 / 750 = 432 px.
            layoutParams.height = (int) (mScreenWidth * list.get(0).getHeight() / list.get(0).getWidth());
            sliderlayoutItemHome.setLayoutParams(layoutParams);
        }
        //设置viewpager预加载的view数量
        sliderlayoutItemHome.setOffscreenPageLimit(images.size() + 2);
        //设置主页广告
        sliderlayoutItemHome.setImages(images)
                .setDelayTime(3000)
                .setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The slide index maps straight into list because images was built in the same
                // order.
                Utils.showContentByType(context, list.get(position));
            }
        }).start();
    }

}
