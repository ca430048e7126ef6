/*
 * Draws one root category in the left column and highlights it when its id equals the id the
 * adapter holds as selected. A tap stores the new id in the adapter and asks the category fragment
 * of MainActivity to load that category's children.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RootCategoryBean;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.adapter.CategoryView01LeftAdapter;

public class CategoryView01LeftHolder extends BaseHolderRV<RootCategoryBean.DataBean.ListBean> {
    private LinearLayout llCategory;
    private TextView tvCategory;


    public CategoryView01LeftHolder(Context context, ViewGroup parent, BaseAdapterRV<RootCategoryBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_catagory_view01_left);
    }

    @Override
    public void onFindViews(View itemView) {

        tvCategory = itemView.findViewById(R.id.tv_category);
        llCategory = itemView.findViewById(R.id.ll_category);

    }


    @Override
    protected void onRefreshView(RootCategoryBean.DataBean.ListBean bean, int position) {
        tvCategory.setText(bean.getCatName());

        // Selection is matched by category id, not by position, so the highlight follows the item
        // even if the list order changes.
        int itemCategoryId = ((CategoryView01LeftAdapter) adapter).getCategoryId();
        int color = 0;
        if (bean.getCatId() == itemCategoryId) {
            color = R.color.textBackgroundSelected;
        } else {
            color = R.color.textBackgroundNormal;

        }
        tvCategory.setBackgroundColor(Global.getColor(color));
    }

    @Override
    protected void onItemClick(View itemView, int position, RootCategoryBean.DataBean.ListBean bean) {
        // The context must be a MainActivity. The id is written to the adapter before the child
        // load is requested, so later binds highlight the tapped category.
        super.onItemClick(itemView, position, bean);
        ((CategoryView01LeftAdapter) adapter).setCategoryId(bean.getCatId());
        ((MainActivity) context).getCategoryFragment().getCategoryFragmentLeft().getChildCategoryDate(bean.getCatId());
    }
}
