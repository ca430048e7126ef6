/*
 * Shows the goods information section of the detail screen as a nested vertical list. onFindViews
 * creates the list and its adapter once. onRefreshView passes the bean's list to that same adapter
 * on each bind.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ShangPinXinXiBean;
import com.pritanor.view.adapter.DetailGoodsInfosAdapter;

public class ShangPinXinxiHolder extends BaseHolderRV<ShangPinXinXiBean> {

    private TextView tvDivider4;
    private RecyclerView rvGoodsInfos;
    private DetailGoodsInfosAdapter detailGoodsInfosAdapter;

    public ShangPinXinxiHolder(Context context, ViewGroup parent, BaseAdapterRV<ShangPinXinXiBean> adapter) {
        super(context, parent, adapter, R.layout.item_shangpinxinxi);
    }

    @Override
    public void onFindViews(View itemView) {
        tvDivider4 = (TextView) itemView.findViewById(R.id.tv_divider4);
        rvGoodsInfos = (RecyclerView) itemView.findViewById(R.id.rv_goods_infos);

        initGoodsInfosRecyclerView();
    }

    private void initGoodsInfosRecyclerView() {

        // The adapter starts with null data, so the list is empty until the first onRefreshView.
        detailGoodsInfosAdapter = new DetailGoodsInfosAdapter(context, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // A vertical, non-reversed layout stacks the information entries top to bottom.
        rvGoodsInfos.setLayoutManager(layoutManager);

        rvGoodsInfos.setAdapter(detailGoodsInfosAdapter);



    }

    @Override
    protected void onRefreshView(ShangPinXinXiBean bean, int position) {

        //初始化商品信息
        detailGoodsInfosAdapter.setDatas(bean.arrayList);
    }


}
