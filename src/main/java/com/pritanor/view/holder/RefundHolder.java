/*
 * Binds one order card in a refund list. It shows the order number, status text, item count,
 * total, a crowd marker, and a nested vertical list of the order's items through
 * RefundInnerListAdapter. Each onRefreshView builds a fresh inner adapter and layout manager via
 * initInnerRecyclerView, then fills that adapter with the order's items. Tapping the card opens
 * OrderDetailActivity with the order id.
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
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.adapter.RefundInnerListAdapter;

import java.util.List;

public class RefundHolder extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {

    private TextView tvDingdanbiaohao;
    private TextView tvOrderNumber;
    private TextView tvOrderState;
    private TextView tvDivider1;
    private TextView tvGoodsTotalMoney;
    private TextView tvHeji;
    private TextView tvGoodsCount2;
    private RecyclerView rvOrderInnerList;
    private RefundInnerListAdapter myOrderInnerListAdapter;
    private LinearLayout rllOrderItem;

    /**
     * Package-private, unlike the other views; it is visible only for orders whose isCrowd flag is
     * set.
     */
    TextView  txt_is_crowd;
    public RefundHolder(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daifahuo);
    }

    @Override
    public void onFindViews(View itemView) {
        txt_is_crowd=(TextView)itemView.findViewById(R.id.txt_is_crowd);
        tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);
        rllOrderItem = (LinearLayout) itemView.findViewById(R.id.rll_order_item);

    }


    /**
     * Reads the order id from the inherited bean field, not a parameter, so that field must
     * already hold the order being bound. Each call replaces any adapter left from an earlier
     * bind.
     */
    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new RefundInnerListAdapter(context, null,bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);
    }

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean bean, int position) {

        tvOrderNumber.setText(bean.getOrderSN());
        // Appending an empty string turns the value into text, so a null message shows as the word
        // null.
        tvOrderState.setText(bean.getOrderMsg() + "");
        List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
        // 内层列表
        initInnerRecyclerView();
        // Works only after initInnerRecyclerView, which assigns myOrderInnerListAdapter. On a
        // first bind the field is still null before that call.
        myOrderInnerListAdapter.setDatas(items);

        tvGoodsCount2.setText("\u5171" + bean.getCount() + "\u4ef6\u5546\u54c1");
        tvGoodsTotalMoney.setText(bean.getTotal() + "");

        if (bean.isCrowd){
            txt_is_crowd.setVisibility(View.VISIBLE);
        }else {
            txt_is_crowd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        // 跳到订单详情界面
        Intent intent = new Intent(context, OrderDetailActivity.class);
        int orderId = bean.getOrderId();
        // The order id is sent under the extra key prodId.
        intent.putExtra("prodId", orderId);
        context.startActivity(intent);

    }

}
