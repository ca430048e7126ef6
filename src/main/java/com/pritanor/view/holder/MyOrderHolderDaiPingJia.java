/*
 * Binds one order into a card built from the item_my_order_list_daipingjia layout. onFindViews
 * looks up the views and wires the click handlers once per view. onRefreshView then fills in the
 * order number, state text, item count, total and crowd badge each time an order is bound. The
 * order's goods appear in a nested RecyclerView whose adapter is rebuilt on every bind. Tapping
 * the row opens OrderDetailActivity and tapping the comment button opens CommentActivity, both
 * with the order id; the casts of context to MyOrderActivity need the holder to live inside that
 * activity.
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
import com.pritanor.view.activity.CommentActivity;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.adapter.MyOrderInnerListAdapter;

import java.util.List;

public class MyOrderHolderDaiPingJia extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {
    private TextView tvDingdanbiaohao;
    private TextView tvOrderNumber;
    private TextView tvOrderState;
    private RecyclerView rvOrderInnerList;
    private TextView tvDivider1;
    private TextView tvGoodsTotalMoney;
    private TextView tvHeji;
    private TextView tvGoodsCount2;
    private TextView txtGotoComment;
    private TextView tvCancerPay;
    private LinearLayout llOrderItem;
    private MyOrderInnerListAdapter myOrderInnerListAdapter;
    TextView txt_is_crowd;

    public MyOrderHolderDaiPingJia(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daipingjia);
    }

    @Override
    public void onFindViews(View itemView) {
        txt_is_crowd = (TextView) itemView.findViewById(R.id.txt_is_crowd);
        this.tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        this.tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        this.tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        this.rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        this.tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        this.tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        this.tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        this.tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);

        this.txtGotoComment = (TextView) itemView.findViewById(R.id.tv_go_to_comment);
        this.tvCancerPay = (TextView) itemView.findViewById(R.id.tv_cancer_pay);
        this.llOrderItem = (LinearLayout) itemView.findViewById(R.id.ll_order_item);
        // Registered once per view, this listener reads the inherited bean field at click time, so
        // after recycling it opens whichever order the holder shows now. The value stored under
        // the key prodId is the order id.
        llOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
                intent.putExtra("prodId", bean.getOrderId());
                ((MyOrderActivity) context).startActivity(intent);
            }
        });
        // Also reads bean at click time. CommentActivity gets the order id under the key orderId,
        // while the detail screen gets it under prodId.
        txtGotoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                ((MyOrderActivity) context).startActivity(intent);
            }
        });
    }

    /**
     * Creates a new adapter and LinearLayoutManager on each call, so the nested list keeps no rows
     * from the order shown before recycling. The adapter starts with null as its second argument
     * plus the inherited bean's order id, and the caller must then give it the items through
     * setDatas.
     */
    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new MyOrderInnerListAdapter(context, null, bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);
    }


    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean bean, int position) {
        this.tvOrderNumber.setText(bean.getOrderSN());
        // Concatenating with an empty string turns the message into text; a null message would
        // show as the word null.
        this.tvOrderState.setText("" + bean.getOrderMsg());
        List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
        // Must run before setDatas, because it replaces myOrderInnerListAdapter.
        initInnerRecyclerView();
        myOrderInnerListAdapter.setDatas(items);
        // A count of 3 reads 共3件商品, and a total of 59.9 on the next line reads ￥59.9.
        this.tvGoodsCount2.setText("共" + bean.getCount() + "件商品");
        this.tvGoodsTotalMoney.setText("￥" + bean.getTotal());
        // Both branches set visibility explicitly, so a recycled holder drops a badge left from an
        // earlier crowd order.
        if(bean.isCrowd){
            txt_is_crowd.setVisibility(View.VISIBLE);
        }else {
            txt_is_crowd.setVisibility(View.GONE);
        }
    }

    /**
     * Same navigation as the row listener, but it uses the bean argument rather than the field.
     */
    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
        intent.putExtra("prodId", bean.getOrderId());
        ((MyOrderActivity) context).startActivity(intent);
    }
}
