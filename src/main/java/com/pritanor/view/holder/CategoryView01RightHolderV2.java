/*
 * Builds one group row of the right category panel. The row layout holds a grid, and each bind
 * gives that grid a fresh inner adapter over the group's items, whose cells are made by
 * CategoryView01RightHolderV21.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.view.widget.MyGridView;

import java.util.List;

public class CategoryView01RightHolderV2 extends BaseHolderLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean> {
    private ImageView ivCategoryRightView01;
    private LinearLayout llChild;
    private TextView tvDes;
    private MyGridView gridview;

    public CategoryView01RightHolderV2(Context context, ViewGroup parent, BaseAdapterLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean> adapter, int position, ChildCategoryBeanV2.DataBean.ChildCategorysBean bean) {
        super(context, parent, adapter, position, bean);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The grid field is set only here, when the row view is inflated, so this must run before
        // onRefreshView uses it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_category_view01_right, parent, false);
        gridview = inflate.findViewById(R.id.gridview);
        // Turning off focus in touch mode keeps the grid from taking focus when it is touched.
        gridview.setFocusableInTouchMode(false);
        return inflate;
    }

    @Override
    protected void onRefreshView(ChildCategoryBeanV2.DataBean.ChildCategorysBean bean, int position) {
        // A new MyAdapter is built on every refresh, so the grid always shows exactly the items of
        // the group bound last.
        gridview.setAdapter(new MyAdapter(context,bean.getItems()));

    }

    /**
     * Inner adapter for one group's items. It passes itself as the adapter of every cell holder it
     * creates, along with that cell's position and item.
     */
    private class MyAdapter extends BaseAdapterLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean>{

        public MyAdapter(Context context, List<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean> listData) {
            super(context, listData);
        }

        @Override
        public BaseHolderLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean bean, int position) {
            CategoryView01RightHolderV21 categoryView01RightHolderV21 = new CategoryView01RightHolderV21(context, parent, this, position, bean);
            return categoryView01RightHolderV21;
        }
    }
}
