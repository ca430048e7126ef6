/*
 * Renders one letter group of the category brand list as a list-view row, with the letter as a
 * heading and the group's brands in a nested RecyclerView. The nested list and its adapter are
 * built once per created view and refilled with the group's items on each refresh.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.view.adapter.CategoryBrandBottomInnerAdapter;

/**
 *三级分类中品牌列表（A,B,C,D...）
 */

public class CategoryBrandBottomHolder extends BaseHolderLV<CategoryBrandBottomBean.DataBean.ListBean> {
    private RecyclerView rvBrandBottom;
    private TextView tvName;
    private CategoryBrandBottomInnerAdapter categoryBrandBottomInnerAdapter;

    public CategoryBrandBottomHolder(Context context, ViewGroup root, BaseAdapterLV<CategoryBrandBottomBean.DataBean.ListBean> adapter, int position, CategoryBrandBottomBean.DataBean.ListBean data) {
        super(context, root, adapter, position, data);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        View convertView = View.inflate(context, R.layout.item_category_brand_bottom, null);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        rvBrandBottom = (RecyclerView) convertView.findViewById(R.id.rv_brand_bottom);
        // This must run before the first refresh, because onRefreshView writes into the adapter it
        // creates.
        initRecyclerView();
        return convertView;
    }

    @Override
    protected void onRefreshView(CategoryBrandBottomBean.DataBean.ListBean data, int position) {
        tvName.setText(data.getLetter());
        categoryBrandBottomInnerAdapter.setDatas(data.getItems());
    }

    private void initRecyclerView() {
        // Nested scrolling is off, so the inner list moves with the outer list instead of
        // scrolling on its own.
        rvBrandBottom.setNestedScrollingEnabled(false);
        // The adapter starts with no data; items arrive through setDatas on each refresh.
        categoryBrandBottomInnerAdapter = new CategoryBrandBottomInnerAdapter(context, null);
        rvBrandBottom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvBrandBottom.setAdapter(categoryBrandBottomInnerAdapter);
    }
}
