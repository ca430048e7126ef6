/*
 * Binds one list row that holds a nested two-column product grid. onFindViews hides the title and
 * sets up the inner RecyclerView with a vertical GridLayoutManager, pixel spacing and an adapter
 * that starts with null data. onRefreshView then hands the bean's inner list to that adapter. The
 * adapter is built once per holder and reused on every bind, so each refresh replaces the grid's
 * items instead of building a new grid.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.view.adapter.ProductsListItemAdapter;

public class ProductsListHolder extends BaseHolderRV<ProductsListBean> {

    private RecyclerView rvProductsList;
    private TextView tvTitle;
    private ProductsListItemAdapter adapter;

    public ProductsListHolder(Context context, ViewGroup parent, BaseAdapterRV<ProductsListBean> adapter) {
        super(context, parent, adapter, R.layout.item_products_list_fragment_home);
    }

    @Override
    public void onFindViews(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        rvProductsList = (RecyclerView) itemView.findViewById(R.id.rv_products_list);
        rvProductsList.setFocusableInTouchMode(false);
        rvProductsList.requestFocus();
        rvProductsList.setLayoutManager(new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false));
        rvProductsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are in pixels on each side of every cell, so two neighbouring cells end
                // up 20 px apart horizontally and 24 px apart vertically.
                outRect.set(10, 12, 10, 12);
            }
        });
        // Starts with null data; items arrive only through setDatas in onRefreshView.
        adapter = new ProductsListItemAdapter(Global.mContext, null);
        rvProductsList.setAdapter(adapter);
    }

    @Override
    protected void onRefreshView(ProductsListBean bean, int position) {
        adapter.setDatas(bean.getData().getList());

    }
}
