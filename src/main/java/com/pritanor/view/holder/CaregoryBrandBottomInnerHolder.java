/*
 * Shows one brand name inside a letter group of the category brand list; tapping it opens the
 * recommended brand page for that brand. The brand id travels in the intent under the key
 * designerId.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.view.activity.RecommendeBrandActivity;

/**
 * 三级分类中品牌
 */

public class CaregoryBrandBottomInnerHolder extends BaseHolderRV<CategoryBrandBottomBean.DataBean.ListBean.ItemsBean> {

    private TextView tvName;

    public CaregoryBrandBottomInnerHolder(Context context, ViewGroup root, BaseAdapterRV<CategoryBrandBottomBean.DataBean.ListBean.ItemsBean> adapter) {
        super(context, root, adapter, R.layout.item_category_brand_bottom_inner);
    }

    @Override
    public void onFindViews(View convertView) {
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
    }

    @Override
    protected void onItemClick(View view, int position, final CategoryBrandBottomBean.DataBean.ListBean.ItemsBean bean) {
        // Base click handling runs before the brand page starts. NEW_TASK lets a non-Activity
        // context start it.
        super.onItemClick(view, position, bean);
        Intent intent = new Intent(context, RecommendeBrandActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("designerId",bean.getBrandId());
        context.startActivity(intent);
    }

    @Override
    protected void onRefreshView(final CategoryBrandBottomBean.DataBean.ListBean.ItemsBean bean, int position) {
        tvName.setText(bean.getBrandName());
    }
}
