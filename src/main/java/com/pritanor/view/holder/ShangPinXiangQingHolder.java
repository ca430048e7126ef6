/*
 * Shows the description section of the goods detail screen: a vertical list of description images
 * plus a block shown only for items flagged as global. The nested list and its adapter are built
 * once in onFindViews. Each onRefreshView hands the bean's string list to that adapter. The holder
 * expects its context to be a GoodsDetailActivity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ShangPinXiangQingBean;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.adapter.DetailGoodsDesImagesAdapter;

import java.util.List;

public class ShangPinXiangQingHolder extends BaseHolderRV<ShangPinXiangQingBean> {


    private TextView tvDivider5;
    private RecyclerView rvDesImage;
    private DetailGoodsDesImagesAdapter detailGoodsDesImagesAdapter;
    private TextView tvDivider6;
    private LinearLayout llIsglobalShow;

    public ShangPinXiangQingHolder(Context context, ViewGroup parent,
                                   BaseAdapterRV<ShangPinXiangQingBean> adapter) {
        super(context, parent, adapter, R.layout.item_shangpingxiangqing);
    }

    @Override
    public void onFindViews(View itemView) {



        tvDivider5 = (TextView) itemView.findViewById(R.id.tv_divider5);
        rvDesImage = (RecyclerView) itemView.findViewById(R.id.rv_des_image);
        tvDivider6 = (TextView) itemView.findViewById(R.id.tv_divider6);
        llIsglobalShow = (LinearLayout) itemView.findViewById(R.id.ll_isglobal_show);

        // The cast requires the context to be a GoodsDetailActivity; any other context throws
        // ClassCastException. The global flag is read once, when the views are found, not on each
        // bind.
        llIsglobalShow.setVisibility(((GoodsDetailActivity) context).isGlobal ? View.VISIBLE: View.GONE);

        iniGoodsDesRecyclerView();
    }

    private void iniGoodsDesRecyclerView() {

        // The adapter starts with null data and gets its list in onRefreshView.
        detailGoodsDesImagesAdapter = new DetailGoodsDesImagesAdapter(context, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        rvDesImage.setLayoutManager(layoutManager);

        // Every image, the first included, gets a 10-pixel gap above it. The decoration is added
        // once per holder, so gaps do not grow on rebinding.
        rvDesImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                outRect.set(0, 10, 0, 0);

            }
        });


        rvDesImage.setAdapter(detailGoodsDesImagesAdapter);

    }

    @Override
    protected void onRefreshView(ShangPinXiangQingBean bean, int position) {

        // The bean's list becomes the image adapter's data on every bind.
        List<String> arrayList = bean.arrayList;

        detailGoodsDesImagesAdapter.setDatas(arrayList);
    }
}
