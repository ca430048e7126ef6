/*
 * Binds one order in the awaiting-payment list and handles its pay and cancel buttons. A refresh
 * fills the order number, status, nested item list, count, total and crowd badge, and wires both
 * buttons to one shared listener that branches on the view id. Pay sets the global MApp.isrefresh
 * flag and opens PayActivity with the order number and total. Cancel sends a request whose JSON
 * reply is shown as a toast and, on status 10, reloads the list of the MyOrderActivity tab shown,
 * but only for tab 0 or 1. Row clicks open OrderDetailActivity.
 */
package com.pritanor.view.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.activity.PayActivity;
import com.pritanor.view.adapter.MyOrderInnerListAdapter;

import java.util.List;

import mapp.MApp;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderHolderDaiFuKuan extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {
    private TextView tvDingdanbiaohao;
    private TextView tvOrderNumber;
    private TextView tvOrderState;
    private RecyclerView rvOrderInnerList;
    private TextView tvDivider1;
    private TextView tvGoodsTotalMoney;
    private TextView tvHeji;
    private TextView tvGoodsCount2;
    private TextView tvGoToPay;
    private TextView tvCancerPay;
    private LinearLayout llOrderItem;
    private MyOrderInnerListAdapter myOrderInnerListAdapter;
    TextView txt_is_crowd;

    public MyOrderHolderDaiFuKuan(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daifukuan);
    }

    @Override
    public void onFindViews(View itemView) {
        tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        txt_is_crowd = (TextView) itemView.findViewById(R.id.txt_is_crowd);
        tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);
        tvGoToPay = (TextView) itemView.findViewById(R.id.tv_go_to_pay);
        tvCancerPay = (TextView) itemView.findViewById(R.id.tv_cancer_pay);
        llOrderItem = (LinearLayout) itemView.findViewById(R.id.ll_order_item);//整个布局

    }

    @Override
    protected void onRefreshView(com.pritanor.model.bean.MyOrderBean.DataBean.ListBean bean,
                                 int position) {
        // A null bean leaves every view, listener and the inner list as the previous bind set
        // them.
        if (bean != null) {
            tvOrderNumber.setText(bean.getOrderSN());
            tvOrderState.setText("" + bean.getOrderMsg());
            List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
            //设置内嵌列表数据
            initInnerRecyclerView();
            // initInnerRecyclerView replaces the inner adapter on each refresh and takes its order
            // id from the inherited bean field, while the rest of this method reads the argument.
            myOrderInnerListAdapter.setDatas(items);
            tvGoodsCount2.setText("共" + bean.getCount() + "件商品");
            tvGoodsTotalMoney.setText("￥" + bean.getTotal());
            //点击事件

            tvGoToPay.setOnClickListener(mClickListener);
            // Both buttons share mClickListener, so setting the same instance again on each
            // refresh changes nothing.
            tvCancerPay.setOnClickListener(mClickListener);
            // Both branches set visibility, so a reused row drops a stale crowd badge.
            if (bean.isCrowd) {
                txt_is_crowd.setVisibility(View.VISIBLE);
            } else {
                txt_is_crowd.setVisibility(View.GONE);
            }

        }

    }


    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new MyOrderInnerListAdapter(context, null, bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);

    }

    /**
     * Created once per holder; it reads the inherited bean field at tap time, so it acts on the
     * order stored when the button is pressed. The two checks are separate ifs, but the ids
     * differ, so at most one runs.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.tv_go_to_pay){
                //处理去支付点击事件
                MApp.isrefresh = true;//标记，是否刷新
                // MApp.isrefresh is set before the payment screen opens; whatever reads that flag
                // is outside this holder.
                Intent intent= new Intent(context,PayActivity.class);
                intent.putExtra("orderSn",bean.getOrderSN());
                // The total is sent under the key "momey", spelled as written, so a receiver has
                // to read that exact key.
                intent.putExtra("momey",bean.getTotal());
                context.startActivity(intent);
            }
            if(v.getId()==R.id.tv_cancer_pay){
                //处理取消订单点击事件
                CommonProtocol mCommonProtocol=new CommonProtocol();
                // The cancel request uses the order id, not the order number shown on the row, and
                // its reply arrives through callBack; context is cast to Activity here.
                mCommonProtocol.cancleOrder(callBack,bean.getOrderId(), (Activity) context);

            }
        }
    };
    /**
     * Handles replies from the cancel request, acting only when requestType is
     * "cancle_order_type".
     */
    private BaseProtocal.IHttpCallBack callBack=new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            if(requestType.equals("cancle_order_type")){
                // msg.obj is cast to String; any other type throws ClassCastException, which the
                // JSONException catch does not cover.
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt and getString throw JSONException when "status" or "msg" is missing;
                    // the catch only prints the stack trace, so neither the toast nor a reload
                    // happens.
                    int status = jsonObject.getInt("status");
                    String resultMsg = jsonObject.getString("msg");
                    Global.showToast(resultMsg);
                    // Only status 10 triggers a reload; any other status shows the server message
                    // and nothing more.
                    if(status==10){
                        int current = ((MyOrderActivity) context).vpMyOrder.getCurrentItem();
                        // Tab 0 reloads the all-orders fragment and tab 1 the awaiting-payment
                        // fragment; any other tab gets the toast but no reload.
                        if(current==0){
                            ((MyOrderActivity) context).getMyOrderFragmentAll().initData();
                        }else if(current==1){
                            ((MyOrderActivity) context).getMyOrderFragmentPay().initData();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A failed request is ignored: no toast, no reload.
        @Override
        public void onFailData(String requestType, String errorMessage) {

        }
    };

    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        // Uses the bean passed by the base class and does not call super.onItemClick, the same as
        // in the awaiting-shipment holder.
        Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
        intent.putExtra("prodId", bean.getOrderId());
        ((MyOrderActivity)context).startActivity(intent);
    }

}
