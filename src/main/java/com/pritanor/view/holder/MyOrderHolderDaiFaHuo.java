/*
 * Binds one order card in the awaiting-shipment list: order number, status message, a nested
 * RecyclerView of the order's items, item count, total and a crowd-order badge. Both a click on
 * the whole layout and the base class item click open OrderDetailActivity with the order id as the
 * "prodId" extra. Both paths cast context to MyOrderActivity, so the holder must be created with
 * that activity.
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

public class MyOrderHolderDaiFaHuo extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {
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

    public MyOrderHolderDaiFaHuo(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daifahuo);
    }

    @Override
    public void onFindViews(View itemView) {
        txt_is_crowd = (TextView) itemView.findViewById(R.id.txt_is_crowd);
        tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);
        rllOrderItem = (LinearLayout) itemView.findViewById(R.id.rll_order_item);//整个布局
        // The listener is attached once when the views are found, but it reads the inherited bean
        // field only when clicked, so it uses whatever bean is stored at tap time.
        rllOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
                // The key "prodId" carries getOrderId(), the same key and value used in
                // onItemClick.
                intent.putExtra("prodId", bean.getOrderId());
                ((MyOrderActivity)context).startActivity(intent);
            }
        });
    }


    /**
     * Runs on every refresh and builds a fresh adapter and layout manager each time. The adapter
     * starts with null data, and the order id it gets comes from the inherited bean field, not
     * from the onRefreshView argument.
     */
    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new MyOrderInnerListAdapter(context, null, bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);

    }

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean bean, int position) {
        tvOrderNumber.setText(bean.getOrderSN());
        tvOrderState.setText("" + bean.getOrderMsg());
        List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
        //设置内嵌列表数据
        initInnerRecyclerView();
        // setDatas must follow initInnerRecyclerView; called first, it would fill an adapter that
        // is then replaced by an empty one.
        myOrderInnerListAdapter.setDatas(items);
        // Example: a count of 3 shows "共3件商品" and a total of 99.5 shows "￥99.5".
        tvGoodsCount2.setText("共" + bean.getCount() + "件商品");
        tvGoodsTotalMoney.setText("￥" + bean.getTotal());
        // isCrowd is read as a public field; both branches set visibility, so a recycled row does
        // not keep an old badge.
        if (bean.isCrowd) {
            txt_is_crowd.setVisibility(View.VISIBLE);
        } else {
            txt_is_crowd.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        // Opens the same screen as the layout listener but uses the bean argument from the base
        // class, and does not call super.onItemClick.
        Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);

        intent.putExtra("prodId", bean.getOrderId());
        ((MyOrderActivity)context).startActivity(intent);

    }

}
