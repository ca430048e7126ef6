/*
 * Binds one order into a card built from the item_my_order_list_daifahuo layout, with no action
 * buttons. onFindViews looks up the views and sets a row click listener. onRefreshView writes the
 * order number, state text, item count, total and crowd badge. The goods appear in a nested
 * RecyclerView whose adapter is rebuilt on each bind. Tapping the row, or the item through
 * onItemClick, opens OrderDetailActivity with the order id, and this requires context to be a
 * MyOrderActivity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.adapter.MyOrderInnerListAdapter;

import java.util.List;

public class MyOrderHolderQuXiaoDingDan extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {
    private TextView tvDingdanbiaohao;
    private TextView tvOrderNumber;
    private TextView tvOrderState;
    private RecyclerView rvOrderInnerList;
    private TextView tvDivider1;
    private TextView tvGoodsTotalMoney;
    private TextView tvHeji;
    private TextView tvGoodsCount2;
    private LinearLayout rllOrderItem;
    private MyOrderInnerListAdapter myOrderInnerListAdapter;
    TextView txt_is_crowd;

    public MyOrderHolderQuXiaoDingDan(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daifahuo);
    }

    @Override
    public void onFindViews(View itemView) {
        this.tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        this.tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        this.tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        this.rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        this.tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        this.tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        this.tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        this.tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);
        this.txt_is_crowd = (TextView) itemView.findViewById(R.id.txt_is_crowd);
        this.rllOrderItem = (LinearLayout) itemView.findViewById(R.id.rll_order_item);
        // This listener reads bean at click time, so after recycling it follows whatever order is
        // bound now. The order id travels under the key prodId.
        rllOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
                intent.putExtra("prodId", bean.getOrderId());
                ((MyOrderActivity) context).startActivity(intent);
            }
        });
    }

    /**
     * Each call builds a new adapter, seeded with null data and the inherited bean's order id,
     * plus a new LinearLayoutManager, so nothing from the previously shown order remains.
     */
    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new MyOrderInnerListAdapter(context, null, bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);
    }

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean bean, int position) {
        this.tvOrderNumber.setText(bean.getOrderSN());
        // Prefixing with an empty string makes the message text, and a null message would show as
        // null.
        this.tvOrderState.setText("" + bean.getOrderMsg());
        List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
        // Must come before setDatas, since it replaces the adapter field that setDatas is called
        // on.
        initInnerRecyclerView();
        myOrderInnerListAdapter.setDatas(items);
        // A count of 2 and a total of 30 read 共2件商品 and ￥30.
        this.tvGoodsCount2.setText("共" + bean.getCount() + "件商品");
        this.tvGoodsTotalMoney.setText("￥" + bean.getTotal());
        // Both branches set visibility so that recycled views lose a stale badge.
        if(bean.isCrowd){
            txt_is_crowd.setVisibility(View.VISIBLE);
        }else {
            txt_is_crowd.setVisibility(View.GONE);
        }
    }

    /**
     * Same navigation as the row listener, but it uses the bean argument instead of the field.
     */
    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
        intent.putExtra("prodId", bean.getOrderId());
        ((MyOrderActivity) context).startActivity(intent);

    }
}
