/*
 * Binds a home-page block of five promotional images, fed by a list of weekly ads. onFindViews
 * sizes the views once from the screen width. onRefreshView loads each ad's image into the view
 * chosen by its posit value (1 to 5) and attaches one shared click listener. That listener maps
 * the clicked view back to the first ad with the matching posit and opens its content through
 * Utils.showContentByType.
 */
package com.pritanor.view.holder;

import android.content.Context;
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
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.HomeContentBean;

import java.util.List;

public class WeeklySelectedHolder extends BaseHolderRV<List<HomeContentBean.DataBean.WeeklyBestAdBean>> {
    private LinearLayout llTitleWeeklySelection;
    private TextView tvWeeklySelection;
    private ImageView ivBestSeller;
    private LinearLayout ll;
    private ImageView ivDiscount;
    private ImageView ivClearanceSale;
    private ImageView ivCustomMade;
    private ImageView ivFashionAccessories;

    public WeeklySelectedHolder(Context context, ViewGroup parent, BaseAdapterRV<List<HomeContentBean.DataBean.WeeklyBestAdBean>> adapter) {
        super(context, parent, adapter, R.layout.item_weekly_selection_fragmen_home);
    }

    @Override
    public void onFindViews(View itemView) {
        // All sizes derive from the screen width minus 20dp of margin. For example, with a 1080 px
        // screen and dp2px(20) returning 60, width is 1020.
        float mScreenWidth = Global.mScreenWidth;
        float width = mScreenWidth - Global.dp2px(20);
        llTitleWeeklySelection = (LinearLayout) itemView.findViewById(R.id.ll_title_weekly_selection);
        tvWeeklySelection = (TextView) itemView.findViewById(R.id.tv_weekly_selection);
        ivBestSeller = (ImageView) itemView.findViewById(R.id.iv_best_seller);
        ViewGroup.LayoutParams layoutParams = ivBestSeller.getLayoutParams();
        layoutParams.width = (int) width;
        // The banner keeps a 0.56 height-to-width ratio: a width of 1020 gives 571 after the int
        // cast truncates 571.2.
        layoutParams.height = (int) (width * 0.56);

        ivBestSeller.setLayoutParams(layoutParams);
        ll = (LinearLayout) itemView.findViewById(R.id.ll);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // The lower row is 1.7 times a third of the width: 1020 / 3 = 340, times 1.7 gives 578.
        // The custom-made and fashion-accessories images below get the same height.
        params.height= (int) (width/3 * 1.7);
        ll.setLayoutParams(params);
        ivDiscount = (ImageView) itemView.findViewById(R.id.iv_discount);
        // FIT_XY stretches each downloaded image to fill its fixed-size view, whatever the image's
        // own aspect ratio.
        ivDiscount.setScaleType(ImageView.ScaleType.FIT_XY);
        ivClearanceSale = (ImageView) itemView.findViewById(R.id.iv_clearance_sale);
        ivClearanceSale.setScaleType(ImageView.ScaleType.FIT_XY);
        ivCustomMade = (ImageView) itemView.findViewById(R.id.iv_custom_made);

        ViewGroup.LayoutParams params1 = ivCustomMade.getLayoutParams();
        int height=(int) (width/3 * 1.7);
        params1.height=(int) (width/3 * 1.7);
        ivCustomMade.setLayoutParams(params1);
        ivCustomMade.setScaleType(ImageView.ScaleType.FIT_XY);

        ivFashionAccessories = (ImageView) itemView.findViewById(R.id.iv_fashion_accessories);
        ViewGroup.LayoutParams params2 = ivFashionAccessories.getLayoutParams();

        params2.height=  (int) (width/3 * 1.7);
        ivFashionAccessories.setLayoutParams(params2);
        ivFashionAccessories.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    @Override
    protected void onRefreshView(List<HomeContentBean.DataBean.WeeklyBestAdBean> bean, int position) {
        List<HomeContentBean.DataBean.WeeklyBestAdBean> listBeen = bean;
        // Entries with a posit outside 1 to 5 are skipped. An entry whose posit repeats an earlier
        // one issues a second load into the same view. The best-seller banner goes through
        // imageLoader2, while the other four views use imageLoader.
        for (int i=0;i<listBeen.size();i++){
            HomeContentBean.DataBean.WeeklyBestAdBean listBean = listBeen.get(i);
            if (listBean.getPosit() == 1){

                ImageLoader.imageLoader2(ivBestSeller,listBean.getImg());
            }
            if (listBean.getPosit() == 2){
                ImageLoader.imageLoader(ivDiscount,listBean.getImg());
            }
            if (listBean.getPosit() == 3){
                ImageLoader.imageLoader(ivClearanceSale,listBean.getImg());
            }
            if (listBean.getPosit() == 4){
                ImageLoader.imageLoader(ivCustomMade,listBean.getImg());
            }
            if (listBean.getPosit() == 5){
                ImageLoader.imageLoader(ivFashionAccessories,listBean.getImg());
            }
        }

        // One listener instance serves all five views and tells them apart by view id.
        ivBestSeller.setOnClickListener(mClickListener);
        ivDiscount.setOnClickListener(mClickListener);
        ivClearanceSale.setOnClickListener(mClickListener);
        ivCustomMade.setOnClickListener(mClickListener);
        ivFashionAccessories.setOnClickListener(mClickListener);
    }

    /**
     * Reads the inherited bean field when the click happens, rather than the list passed to
     * onRefreshView. It stops at the first entry whose posit matches the clicked view. If no entry
     * matches, the click does nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            List<HomeContentBean.DataBean.WeeklyBestAdBean> listBean = bean;

            for (int i =0;i<listBean.size();i++){
                HomeContentBean.DataBean.WeeklyBestAdBean bean = listBean.get(i);
                if (id == R.id.iv_best_seller && bean.getPosit() == 1){
                    Utils.showContentByType(context,bean);
                    break;
                }
                if (id == R.id.iv_discount && bean.getPosit() == 2){
                    Utils.showContentByType(context,bean);
                    break;
                }
                if (id == R.id.iv_clearance_sale && bean.getPosit() == 3){
                    Utils.showContentByType(context,bean);
                    break;
                }
                if (id == R.id.iv_custom_made && bean.getPosit() == 4){
                    Utils.showContentByType(context,bean);
                    break;
                }
                if (id == R.id.iv_fashion_accessories && bean.getPosit() == 5){
                    Utils.showContentByType(context,bean);
                    break;
                }
            }
        }
    };
}
