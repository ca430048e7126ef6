/*
 * Shows one brand in a row of top brands. The cell is sized from the screen width when its views
 * are found. Each bind then loads the brand logo and name and makes the logo open
 * RecommendeBrandActivity for that brand.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CategoryBrandTopBean;
import com.pritanor.view.activity.RecommendeBrandActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryTopBrandHolder extends BaseHolderRV<CategoryBrandTopBean.DataBean.ListBean> {

    private LinearLayout llItem;
    private CircleImageView circleimageview;
    private TextView tvName;

    public CategoryTopBrandHolder(Context context, ViewGroup parent, BaseAdapterRV<CategoryBrandTopBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_category_view02_top);
    }

    @Override
    public void onFindViews(View itemView) {
        llItem = itemView.findViewById(R.id.ll_item);
        circleimageview = itemView.findViewById(R.id.circleimageview);
        // Each cell is a third of the screen width wide and 1.4 times that tall; on a 1080 px wide
        // screen that is 360 by 504 px.
        float mScreenWidth = Global.mScreenWidth;
        ViewGroup.LayoutParams layoutParams = llItem.getLayoutParams();
        layoutParams.width = (int) (mScreenWidth / 3);
        layoutParams.height = (int) (mScreenWidth / 3 * 1.4);
        llItem.setLayoutParams(layoutParams);

       tvName=itemView.findViewById(R.id.tv_name);
    }

    @Override
    protected void onRefreshView(CategoryBrandTopBean.DataBean.ListBean bean, int position) {
        ImageLoader.imageLoader(circleimageview, bean.getBrandLogo());
        tvName.setText(bean.getBrandName());
        // A new listener is set on every bind and replaces the previous one, so a tap carries the
        // brand id of the item bound most recently.
        circleimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendeBrandActivity.class);
                    // The brand id travels under the "designerId" key. FLAG_ACTIVITY_NEW_TASK lets
                    // the start succeed even when context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("designerId", bean.getBrandId());
                    context.startActivity(intent);
            }
        });
    }
}
