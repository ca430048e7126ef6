/*
 * Binds the recommended-designers section: a header with two title lines above a nested
 * four-column staggered grid filled by RecommendedBrandAdapter. onFindViews looks up the views and
 * calls initRecyclerView once, which wires the layout manager, spacing and an adapter that starts
 * with null data. onRefreshView then sets the fixed title texts and passes the designer list to
 * that adapter. The row's bean is the list itself rather than a wrapper object.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.adapter.RecommendedBrandAdapter;

import java.util.List;

public class RecommendedBrandHolder extends BaseHolderRV<List<HomeContentBean.DataBean.DesigListBean>> {

    private LinearLayout llTitleRecommendBrand;
    private RecyclerView rvRecommendedBrand;
    private TextView tvTopTitle1;
    private TextView tvTopTitle2;
    private RecommendedBrandAdapter adapter;

    public RecommendedBrandHolder(Context context, ViewGroup parent, BaseAdapterRV<List<HomeContentBean.DataBean.DesigListBean>> adapter) {
        super(context, parent, adapter, R.layout.item_recommended_brand_fragment_home);
    }

    @Override
    public void onFindViews(View itemView) {
        llTitleRecommendBrand = (LinearLayout) itemView.findViewById(R.id.ll_title_recommend_brand);
        rvRecommendedBrand = (RecyclerView) itemView.findViewById(R.id.rv_recommended_brand);
        tvTopTitle1 = (TextView) itemView.findViewById(R.id.tv_top_title1);
        tvTopTitle2 = (TextView) itemView.findViewById(R.id.tv_top_title2);
        initRecyclerView();
    }

    /**
     * Must run after rvRecommendedBrand is found in onFindViews, since every step here uses it.
     */
    private void initRecyclerView() {
        rvRecommendedBrand.setFocusableInTouchMode(false);
        rvRecommendedBrand.requestFocus();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        rvRecommendedBrand.setLayoutManager(staggeredGridLayoutManager);

        adapter = new RecommendedBrandAdapter(Global.mContext, null);

        rvRecommendedBrand.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A 1 px offset on each side leaves a 2 px gap between neighbouring cells.
                outRect.set(1, 1, 1, 1);
            }
        });

        rvRecommendedBrand.setAdapter(adapter);


    }

    @Override
    protected void onRefreshView(List<HomeContentBean.DataBean.DesigListBean> bean, int position) {
        // Both titles are constant and are rewritten on every bind; the first comes from an
        // escaped string literal.
        tvTopTitle1.setText("\u8bbe\u8ba1\u5e08\u63a8\u8350");
        tvTopTitle2.setText("Designers recommended");
        adapter.setDatas(bean);

    }
}
