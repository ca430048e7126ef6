/*
 * Binds one order into a card built from the item_my_order_list_daishouhuo layout and handles two
 * buttons on it. One button sends a confirm request through a lazily created CommonProtocol, and
 * the reply arrives in the shared callBack; a status of 10 makes the hosting MyOrderActivity
 * reload the fragment for its current tab. The other button opens WuLiuActivity with the tracking
 * number and ship code, or shows a toast when no tracking number exists. Otherwise the card works
 * like the other order holders: it has text fields, a nested item list rebuilt on each bind, and a
 * tap that opens OrderDetailActivity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pritanor.view.activity.WuLiuActivity;
import com.pritanor.view.adapter.MyOrderInnerListAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderHolderDaiShouHuo extends BaseHolderRV<MyOrderBean.DataBean.ListBean> {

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
    /**
     * Created on the first confirm click and reused by later clicks on this holder.
     */
    private CommonProtocol mCommonProtocol;
    TextView txt_is_crowd;

    public MyOrderHolderDaiShouHuo(Context context, ViewGroup parent, BaseAdapterRV<MyOrderBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_order_list_daishouhuo);
    }

    @Override
    public void onFindViews(View itemView) {
        txt_is_crowd = (TextView)itemView.findViewById(R.id.txt_is_crowd);

        this.tvDingdanbiaohao = (TextView) itemView.findViewById(R.id.tv_dingdanbiaohao);
        this.tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        this.tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        this.rvOrderInnerList = (RecyclerView) itemView.findViewById(R.id.rv_order_inner_list);
        this.tvDivider1 = (TextView) itemView.findViewById(R.id.tv_divider1);
        this.tvGoodsTotalMoney = (TextView) itemView.findViewById(R.id.tv_goods_total_money);
        this.tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        this.tvGoodsCount2 = (TextView) itemView.findViewById(R.id.tv_goods_count2);
        this.tvGoToPay = (TextView) itemView.findViewById(R.id.tv_go_to_pay);
        this.tvCancerPay = (TextView) itemView.findViewById(R.id.tv_cancer_pay);
        this.llOrderItem = (LinearLayout) itemView.findViewById(R.id.ll_order_item);
        // Both listeners are set once and read bean only when clicked, so they act on the order
        // bound at that moment.
        tvGoToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queRenShouHuo();
            }
        });

        tvCancerPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chakanwuliu();
            }
        });
    }

    /**
     * Needs a non-null bean and a non-empty tracking number; a null or empty number leads to the
     * toast. The ship code is passed on as it is, without any check.
     */
    private void chakanwuliu() {
        if(bean!=null&&!TextUtils.isEmpty(bean.getTrackNum())){
            Intent intent = new Intent((MyOrderActivity)context, WuLiuActivity.class);
            String trackNum = bean.getTrackNum();
            String shipCode = bean.getShipCode();
            intent.putExtra("trackNum",trackNum);
            intent.putExtra("shipCode",shipCode);
            // The intent was built with a cast of context to MyOrderActivity, so context must be
            // that activity even though this call uses it uncast.
            context.startActivity(intent);
        }else{
            Global.showToast("暂无物流信息");
        }
    }

    /**
     * Nothing is sent while no order is bound. The request hands over callBack, which acts only on
     * replies whose request type is que_ren_shou_huo.
     */
    private void queRenShouHuo() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        if (bean != null) {
            mCommonProtocol.queRenShouHuo(callBack, ((MyOrderActivity) context), bean.getOrderId());
        }

    }

    /**
     * One callback instance is shared by every confirm request this holder sends.
     */
    private BaseProtocal.IHttpCallBack callBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            if (requestType.equals("que_ren_shou_huo")) {
                // msg.obj is cast to String as the raw JSON reply; any other type throws
                // ClassCastException.
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt and getString throw JSONException when their key is missing, so a
                    // reply without status or msg ends in the catch before any toast.
                    int status = jsonObject.getInt("status");
                    String msgg = jsonObject.getString("msg");
                    Global.showToast(msgg);
                    // The message is toasted for every status, but only status 10 triggers a
                    // reload. Tab index 0 reloads the fragment from getMyOrderFragmentAll and
                    // index 3 the one from getMyOrderFragmentReciver; on any other tab, for
                    // example 1, nothing is reloaded.
                    if (status == 10) {
                        //更新全部的数据
                        int currentItem = ((MyOrderActivity) context).vpMyOrder.getCurrentItem();
                        if (currentItem == 0) {
                            ((MyOrderActivity) context).getMyOrderFragmentAll().initData();
                        } else if (currentItem == 3) {
                            ((MyOrderActivity) context).getMyOrderFragmentReciver().initData();
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed to the log, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailData(String requestType, String msg) {

        }
    };

    @Override
    protected void onRefreshView(MyOrderBean.DataBean.ListBean bean, int position) {
        this.tvOrderNumber.setText(bean.getOrderSN());
        this.tvOrderState.setText("" + bean.getOrderMsg());
        List<MyOrderBean.DataBean.ListBean.ItemsBean> items = bean.getItems();
        // Replaces the adapter field, so it has to run before setDatas.
        initInnerRecyclerView();
        myOrderInnerListAdapter.setDatas(items);
        this.tvGoodsCount2.setText("共" + bean.getCount() + "件商品");
        // For example, a count of 4 and a total of 120 read 共4件商品 and ￥120.
        this.tvGoodsTotalMoney.setText("￥" + bean.getTotal());
        // Visibility is set in both cases so a recycled holder does not keep a stale badge.
        if(bean.isCrowd){
            txt_is_crowd.setVisibility(View.VISIBLE);
        }else {
            txt_is_crowd.setVisibility(View.GONE);
        }
    }

    /**
     * Each bind gets a fresh adapter, seeded with null data and the inherited bean's order id, and
     * a fresh LinearLayoutManager.
     */
    private void initInnerRecyclerView() {
        myOrderInnerListAdapter = new MyOrderInnerListAdapter(context, null, bean.getOrderId());
        rvOrderInnerList.setLayoutManager(new LinearLayoutManager(context));
        rvOrderInnerList.setAdapter(myOrderInnerListAdapter);
    }

    /**
     * Opens the order detail with the order id under prodId; the cast needs context to be
     * MyOrderActivity.
     */
    @Override
    protected void onItemClick(View itemView, int position, MyOrderBean.DataBean.ListBean bean) {
        Intent intent = new Intent((MyOrderActivity) context, OrderDetailActivity.class);
        intent.putExtra("prodId", bean.getOrderId());
        ((MyOrderActivity) context).startActivity(intent);
    }

}
