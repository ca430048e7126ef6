/*
 * Shows a screen after a comment is submitted, with a two-column grid of recommended products and
 * links back home or to the order list. initData asks GoodsDetailPresenter for the
 * recommendations, and onSucceccData hands the returned list to the adapter, which starts out with
 * no data.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.presenter.GoodsDetailPresenter;
import com.pritanor.view.adapter.GoodsDetailRecomendedProductsListItemAdapter;

/**
 * 评价成功
 */
public class CommentSucclActivity extends BaseActivity {


    @BindView(R.id.imagebutton_back)
    ImageButton imagebuttonBack;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    private GoodsDetailRecomendedProductsListItemAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_comment_succl;
    }

    @Override
    public void initView() {
        // rvTuijian is only assigned through its @BindView binding, so that binding must be in
        // place before this runs.
        initTuiJianRecyclerView();
    }

    private void initTuiJianRecyclerView() {
        // Nested scrolling is switched off so the grid does not handle nested scroll events
        // itself.
        rvTuijian.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false);
        rvTuijian.setLayoutManager(layoutManager);
        rvTuijian.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 10 px on the left and right and 12 px above and below, so two
                // neighbouring cells sit 20 px apart and rows sit 24 px apart.
                outRect.set(10, 12, 10, 12);
            }
        });
        adapter = new GoodsDetailRecomendedProductsListItemAdapter(Global.mContext, null);
        rvTuijian.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        GoodsDetailPresenter mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mGoodsDetailPresenter.getGoodsDetailRecommendedProduct();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Only the recommended-product response is handled; msg.obj is cast to
        // RecommendedProductBean, and its list replaces the adapter's data.
        if (requestType.equals("goods_datail_recommended_product_type")) {
            RecommendedProductBean recommendedProductBean = (RecommendedProductBean) msg.obj;
            adapter.setDatas(recommendedProductBean.getData().getList());
        }
    }

    @OnClick({R.id.txt_go_home, R.id.txt_go_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_go_home://然后跳转
                Intent intent = new Intent(new Intent(this, MainActivity.class));
                // With FLAG_ACTIVITY_CLEAR_TOP, if the target already exists in the task, the
                // activities above it are closed; this screen is also finished in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.txt_go_order://然后跳转
                Intent orderintent = new Intent(new Intent(this, MyOrderActivity.class));
                orderintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(orderintent);
                finish();
                break;
        }
    }
}
