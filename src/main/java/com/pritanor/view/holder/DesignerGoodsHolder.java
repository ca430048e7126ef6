/*
 * Binds the designer-goods section: one row that wraps a two-column grid of that designer's goods.
 * The grid's layout manager, spacing and adapter are set up once in onFindViews through
 * initRecyclerView. Each onRefreshView swaps in the goods list from the bean.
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
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.view.adapter.DesignerGoodsItemAdapter;

public class DesignerGoodsHolder extends BaseHolderRV<DesignerGoodsBean> {

    private RecyclerView rvDesignerGoods;
    private DesignerGoodsItemAdapter mDesignerGoodsItemAdapter;
    private TextView tvNoMore;

    public DesignerGoodsHolder(Context context, ViewGroup parent, BaseAdapterRV<DesignerGoodsBean> adapter) {
        super(context, parent, adapter, R.layout.item_recomended_brand_designer_goods);
    }

    @Override
    public void onFindViews(View itemView) {
        rvDesignerGoods = (RecyclerView) itemView.findViewById(R.id.rv_designer_goods);
        tvNoMore = (TextView) itemView.findViewById(R.id.tv_no_more);
        // The no-more label is hidden when the row is created, and nothing in this class shows it
        // again.
        tvNoMore.setVisibility(View.GONE);

        initRecyclerView();

    }

    private void initRecyclerView() {
        //初始化该RecyclerView的布局管理者
        rvDesignerGoods.setLayoutManager(new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false));

        rvDesignerGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Pixel offsets of 10 sideways and 12 vertically around each grid cell, so
                // neighbouring cells sit 20 px apart across and 24 px down.
                outRect.set(10, 12, 10, 12);
            }
        });

        // The inner adapter starts with null data and is fed on each bind.
        mDesignerGoodsItemAdapter = new DesignerGoodsItemAdapter(context, null);

        rvDesignerGoods.setAdapter(mDesignerGoodsItemAdapter);
    }

    /**
     * 数据更新
     *
     * @param bean
     */
    @Override
    protected void onRefreshView(DesignerGoodsBean bean, final int position) {
        // Replaces the inner grid's items with this bean's list on every bind, so a recycled row
        // gets the current designer's goods.
        mDesignerGoodsItemAdapter.setDatas(bean.getData().getList());

    }
}
