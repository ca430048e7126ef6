/*
 * After-sale entry screen for one order. It shows the order number, the order time and the
 * affected items, plus up to three service options: refund, return of goods and exchange. initData
 * reads the order and item ids from the intent and requests the order detail, with this activity
 * as the callback. onSucceccData fills the header and item list, then hides options according to
 * the order status. Tapping an option opens OnlyARefundActivity with the ids and a careType, and
 * then closes this screen.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.AftersaleItemAdapter;

import java.util.ArrayList;
import java.util.List;

import mapp.MApp;

public class AftersaleActivity extends BaseActivity {

    private RelativeLayout layoutRefunds;
    private RelativeLayout layoutReturnOfGoods;
    private RelativeLayout layoutExchange;
    private RelativeLayout rllTitle;
    /**
     * Order and item ids from the launching intent. Each is -1 if the extra is missing.
     */
    private int orderId;
    private int itemId;
    private TextView textOrderNumber;
    private TextView textOrderTime;
    private RecyclerView orderItem;
    private CommonProtocol mCommonProtocol;
    private OrderDetailBean orderDetailBean;
    private AftersaleItemAdapter adapter;

    /**
     * Handles the three option panels, which are the only views registered with this listener.
     * Every choice carries orderId and itemId and opens OnlyARefundActivity with careType 1
     * (refund), 2 (return of goods) or 3 (exchange).
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("itemId", itemId);
        switch (v.getId()) {
            case R.id.layout_refunds:
                // Refund and return set the global MApp.isrefresh flag and forward the caller's
                // "retry" flag; exchange does neither.
                MApp.isrefresh = true;
                intent.setClass(this, OnlyARefundActivity.class);
                intent.putExtra("careType", 1);
                intent.putExtra("retry", getIntent().getBooleanExtra("retry", false));
                break;
            case R.id.layout_return_of_goods:
                MApp.isrefresh = true;
                intent.setClass(this, OnlyARefundActivity.class);
                intent.putExtra("careType", 2);
                intent.putExtra("retry", getIntent().getBooleanExtra("retry", false));
                break;
            case R.id.layout_exchange:
                intent.setClass(this, OnlyARefundActivity.class);
                intent.putExtra("careType", 3);
                break;
        }

        startActivity(intent);
        // Finishing means Back from the next screen skips this one.
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_aftersale;
    }

    @Override
    public void initView() {
        layoutRefunds = (RelativeLayout) findViewById(R.id.layout_refunds);
        layoutReturnOfGoods = (RelativeLayout) findViewById(R.id.layout_return_of_goods);
        layoutExchange = (RelativeLayout) findViewById(R.id.layout_exchange);
        rllTitle = (RelativeLayout) findViewById(R.id.rl_title);
        textOrderNumber = (TextView) findViewById(R.id.text_order_number);
        textOrderTime = (TextView) findViewById(R.id.text_order_time);
        orderItem = (RecyclerView) findViewById(R.id.order_item);
    }

    @Override
    public void initListener() {

        layoutRefunds.setOnClickListener(this);
        layoutReturnOfGoods.setOnClickListener(this);
        layoutExchange.setOnClickListener(this);

        ((ImageView)findViewById(R.id.imagebutton_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        itemId = intent.getIntExtra("itemId", -1);
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        DialogUtil.showDialog(this);
        // The request goes out before the adapter is built; the reply is matched by the
        // "get_order_detail_type" request type.
        mCommonProtocol.getOrderDetailList(this, this, orderId);

        adapter = new AftersaleItemAdapter(this, null);
        orderItem.setLayoutManager(new LinearLayoutManager(this));
        orderItem.setAdapter(adapter);

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);

        DialogUtil.dimissDialog();
        if (requestType.equals("get_order_detail_type")) {
            // Here msg.obj already holds a parsed OrderDetailBean, not JSON text.
            orderDetailBean = (OrderDetailBean) msg.obj;
            textOrderNumber.setText("订单编号：" + orderDetailBean.getData().getOrderSN());
            textOrderTime.setText("下单时间：" + OrderDetailActivity.getStringDate(orderDetailBean.getData().getCreateTime()));
            // Items and option visibility are applied only when the response status is 10.
            if (orderDetailBean != null && orderDetailBean.getStatus() == 10) {
                List<OrderDetailBean.DataBean.ItemsBean> items = orderDetailBean.getData().getItems();
                int ststus = orderDetailBean.getData().getOrderStatus();
                // For order status 3, the list shows only the item at index MApp.backPosition.
                // With a backPosition of 1 and three items, it shows just items.get(1). If no
                // index matches, the adapter keeps whatever data it had.
                if (ststus == 3) {
                    for (int i = 0; i < items.size(); i++) {
                        if (MApp.backPosition == i) {
                            List<OrderDetailBean.DataBean.ItemsBean> list = new ArrayList<>();
                            list.add(items.get(i));
                            adapter.setDatas(list);
                        }
                    }
                } else {
                    adapter.setDatas(items);
                }

                // Status 2 hides return of goods. Status 3 or 6 hides refund. Any other status
                // hides both, leaving only exchange.
                if (ststus == 2) {
                    layoutReturnOfGoods.setVisibility(View.GONE);
                } else if (ststus == 3 || ststus == 6) {
                    layoutRefunds.setVisibility(View.GONE);
                } else {
                    layoutRefunds.setVisibility(View.GONE);
                    layoutReturnOfGoods.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        super.onFailData(requestType, errorMsg);

        // On failure, only the loading dialog is closed; the screen keeps its empty views.
        DialogUtil.dimissDialog();
    }
}
