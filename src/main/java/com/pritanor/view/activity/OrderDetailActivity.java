/*
 * Shows the details of one order and the actions allowed for its status. Each onResume sends an
 * order-detail request, using the "prodId" extra, through CommonProtocol while a loading dialog is
 * shown. Every response comes back through onSucceccData and is handled by matching its
 * request-type string. A loaded order fills the text fields, shows the action panel for its status
 * and rebuilds the item list. It then asks GoodsDetailPresenter for recommended products, which
 * are shown in a two-column grid. Results of cancelling an order or confirming receipt show the
 * server's message, set MApp.isrefresh and reload the order.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.presenter.GoodsDetailPresenter;
import com.pritanor.view.adapter.GoodsDetailRecomendedProductsListItemAdapter;
import com.pritanor.view.adapter.MyOrderInnerListAdapterDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

import mapp.MApp;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.imagebutton_back)
    ImageButton imagebuttonBack;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.order_item)
    RecyclerView orderItem;
    @BindView(R.id.daifukuan)
    RelativeLayout daifukuan;
    @BindView(R.id.daishouhuo)
    RelativeLayout daishouhuo;
    @BindView(R.id.daipingjia)
    RelativeLayout daipingjia;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_cha_kan_wu_liu)
    TextView tvChaKanWuLiu;
    @BindView(R.id.tv_que_ren_shou_huo)
    TextView tvQueRenShouHuo;
    @BindView(R.id.tv_yunfei_amount)
    TextView tvYunfeiAmount;
    @BindView(R.id.tv_youhui_amount)
    TextView tvYouhuiAmount;
    @BindView(R.id.tv_shiji_amount)
    TextView tvShijiAmount;
    @BindView(R.id.tv_wuliu_stata)
    TextView tvWuliuStata;
    @BindView(R.id.tv_ping_jia)
    TextView tvPingJia;
    @BindView(R.id.tv_cha_kan_wu_liu_pingjia)
    TextView tvChaKanWuLiuPingjia;
    @BindView(R.id.tv_cancer_pay)
    TextView tvCancerPay;
    @BindView(R.id.tv_shan_chu_ding_dan)
    TextView tvShanChuDingDan;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    /**
     * Null until the first successful order-detail response. Click handlers check it before
     * reading the order data.
     */
    public OrderDetailBean orderDetailBean;
    private MyOrderInnerListAdapterDetail myOrderInnerListAdapter;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.ll_wu_liu_xin_xi)
    LinearLayout llWuLiuXinXi;
    @BindView(R.id.tv_ordermsg)
    TextView tvOrdermsg;
    @BindView(R.id.tv_orderdetailmsg)
    TextView tvOrderdetailmsg;
    @BindView(R.id.tv_lianxidianhua)
    TextView tvLianxidianhua;
    @BindView(R.id.tv_shouhuoren)
    TextView tvShouhuoren;
    @BindView(R.id.tv_shouhuodizhi)
    TextView tvShouhuodizhi;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // Only the recommended grid is set up here. The order item list is built in refreshView
        // once order data exists.
        initTuiJianRecyclerView();
    }

    private void initTuiJianRecyclerView() {

        rvTuijian.setNestedScrollingEnabled(false);    //关闭滑动事件的效果
        // A vertical grid with 2 columns, so recommended products appear two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false);
        rvTuijian.setLayoutManager(gridLayoutManager);

        //设置RecyclerView 间隔
        rvTuijian.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are in pixels. Each item gets 10 on the left and right and 12 on the top
                // and bottom, so two neighbouring items end up 20 apart across and 24 apart down.
                outRect.set(10, 12, 10, 12);
            }
        });
        // The adapter starts with no data. setDatas fills it when the recommended-products
        // response arrives.
        adapter = new GoodsDetailRecomendedProductsListItemAdapter(Global.mContext, null);
        rvTuijian.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
        llWuLiuXinXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chakanwuliu();
            }
        });

        tvPingJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToWeiPinJiaShangPing();
            }
        });
    }

    /**
     * 跳转到评价页面,带订单id跳转
     */
    private void skipToWeiPinJiaShangPing() {
        Intent intent = new Intent(this, CommentActivity.class);

        // If no order has loaded yet, CommentActivity is started without an "orderId" extra.
        if (orderDetailBean != null) {
            int orderId = orderDetailBean.getData().getOrderId();
            intent.putExtra("orderId", orderId);
        }
        startActivity(intent);
    }

    @Override
    public void initData() {
    }

    private CommonProtocol mCommonProtocol;
    private GoodsDetailPresenter mGoodsDetailPresenter = new GoodsDetailPresenter(this);

    public void getDataList() {
        // Defaults to 0 when the extra is absent. The dialog shown next is dismissed in
        // onSucceccData or onFailData. A new CommonProtocol is created on every call, and that
        // same instance is later used by queRenShouHuo.
        int prodId = getIntent().getIntExtra("prodId", 0);
        DialogUtil.showDialog(this);
        mCommonProtocol = new CommonProtocol();
        mCommonProtocol.getOrderDetailList(this, this, prodId);
    }

    private GoodsDetailRecomendedProductsListItemAdapter adapter;

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The dialog is dismissed for every response type, including requests that never showed
        // it.
        DialogUtil.dimissDialog();
        if (requestType.equals("get_order_detail_type")) {
            orderDetailBean = (OrderDetailBean) msg.obj;
            if (orderDetailBean != null) {
                // The recommended products are requested only after an order loads, so this
                // happens once for each successful reload.
                refreshView();
                //获取推荐的商品列表
                mGoodsDetailPresenter.getGoodsDetailRecommendedProduct();
            }
        }

        if (requestType.equals("goods_datail_recommended_product_type")) {
            RecommendedProductBean recommendedProductBean = (RecommendedProductBean) msg.obj;
            adapter.setDatas(recommendedProductBean.getData().getList());
        }

        // The response is a raw JSON string whose "msg" is shown as a toast. The order is then
        // reloaded so the status panels show the new state. If the JSON is malformed or has no
        // "msg", the exception is printed and no reload happens.
        if (requestType.equals("cancle_order_type")) {
            String json = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String toastMsg = jsonObject.getString("msg");
                Global.showToast(toastMsg);
                MApp.isrefresh = true;
                getDataList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Confirming receipt is handled the same way as cancelling: show the message, set the
        // flag, reload.
        if (requestType.equals("que_ren_shou_huo")) {
            String json = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String toastMsg = jsonObject.getString("msg");
                Global.showToast(toastMsg);
                MApp.isrefresh = true;
                getDataList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailData(String requestType, String toastMsg) {
        super.onFailData(requestType, toastMsg);
        DialogUtil.dimissDialog();
    }

    private void refreshView() {
        OrderDetailBean.DataBean data = orderDetailBean.getData();
        tvOrderNumber.setText("订单编号：" + data.getOrderSN());
        // The time is a count of seconds, and getStringDate turns it into text.
        int createTime = data.getCreateTime();
        String stringDate = getStringDate(createTime);
        tvOrderTime.setText("下单时间：" + stringDate);
        tvGoodsAmount.setText("￥" + data.getSubTotal());
        tvYunfeiAmount.setText("￥" + data.getFee());
        tvYouhuiAmount.setText("-￥" + data.getDiscount());
        tvShijiAmount.setText("￥" + data.getTotal());
        // The tracking label changes only when a number exists. Otherwise it keeps whatever text
        // it already had.
        if (data.getTrackNum() != null) {
            tvWuliuStata.setText("物流单号：" + data.getTrackNum());
        }
        tvOrdermsg.setText(data.getOrderMsg());
        tvOrderdetailmsg.setText(data.getOrderDetailMsg());
        tvShouhuoren.setText(data.getConsignee());
        tvLianxidianhua.setText(data.getPhone());
        tvShouhuodizhi.setText(data.getAddress());


        // Each status check runs separately. Status 0 shows the pay panel, 3 the receipt panel, 4
        // the review panel, and 6 calls the empty yipingjia. The else branches hide the pay and
        // receipt panels, but for the review panel they hide only the tvPingJia button. For status
        // 3, for example, the pay panel and tvPingJia are hidden and the receipt panel is shown.
        int orderStatus = data.getOrderStatus();
        if (orderStatus == 0) {
            daifukuan();
        } else {
            daifukuan.setVisibility(View.GONE);
        }

        if (orderStatus == 3) {
            daishouhuo();
        } else {

            daishouhuo.setVisibility(View.GONE);
            tvChaKanWuLiu.setVisibility(View.GONE);
        }

        if (orderStatus == 4) {
            daipingjia();
        } else {

            tvPingJia.setVisibility(View.GONE);

        }

        if (orderStatus == 6) {
            yipingjia();
        }
        // A new item adapter is built on every refresh from the order's current items.
        initRecyclerView();
    }

    /**
     * 已评价
     */
    private void yipingjia() {
    }

    /**
     * 待收货
     */
    private void daishouhuo() {
        daishouhuo.setVisibility(View.VISIBLE);
        // Setting the listeners again on each load replaces the previous ones, so a click never
        // fires twice.
        tvChaKanWuLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chakanwuliu();
            }
        });
        tvQueRenShouHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queRenShouHuo();
            }
        });
    }

    /**
     * 确认收货
     */
    private void queRenShouHuo() {
        if (orderDetailBean != null) {
            // This uses the protocol created in getDataList, which has always run in onResume
            // before this button can be wired.
            mCommonProtocol.queRenShouHuo(this, this, orderDetailBean.getData().getOrderId());
        }
    }

    /**
     * 查看物流
     */
    private void chakanwuliu() {
        // Logistics needs a non-empty tracking number. When there is one, WuLiuActivity receives
        // "trackNum" and "shipCode"; otherwise a toast says there is no logistics information.
        if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getData().getTrackNum())) {
            Intent intent = new Intent(OrderDetailActivity.this, WuLiuActivity.class);
            String trackNum = orderDetailBean.getData().getTrackNum();
            String shipCode = orderDetailBean.getData().getShipCode();
            intent.putExtra("trackNum", trackNum);
            intent.putExtra("shipCode", shipCode);
            startActivity(intent);
        } else {
            Global.showToast("暂无物流信息");
        }


    }

    /**
     * 待评价
     */
    private void daipingjia() {
        daipingjia.setVisibility(View.VISIBLE);
        tvPingJia.setVisibility(View.VISIBLE);
        tvChaKanWuLiuPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chakanwuliu();
            }
        });
    }

    /**
     * 待付款
     */
    private void daifukuan() {
        // The order data is captured for the pay click, so the click uses the order from this
        // refresh.
        final OrderDetailBean.DataBean data = orderDetailBean.getData();
        daifukuan.setVisibility(View.VISIBLE);
        tvCancerPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancerOrder();
            }
        });
        tvGoToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh flag is set before paying. The extras "orderSn" and "momey" (key
                // spelled as shown) carry the order number and the total.
                MApp.isrefresh = true;
                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                intent.putExtra("orderSn", data.getOrderSN());
                intent.putExtra("momey", data.getTotal());
                startActivity(intent);
            }
        });
    }

    private void cancerOrder() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // The order is read without a null check. This is reachable only from the cancel button,
        // which daifukuan wires after the data has loaded.
        mCommonProtocol.cancleOrder(this, orderDetailBean.getData().getOrderId(), this);
    }

    private void initRecyclerView() {
        orderItem.setNestedScrollingEnabled(false);
        myOrderInnerListAdapter = new MyOrderInnerListAdapterDetail(this, orderDetailBean.getData().getItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        orderItem.setLayoutManager(linearLayoutManager);
        orderItem.setAdapter(myOrderInnerListAdapter);
    }

    public static String getStringDate(int timeParam) {
        // Appending "000" to the decimal seconds makes a millisecond count: 1500000000 becomes
        // "1500000000000". That value is then formatted as "yyyy-MM-dd HH:mm" in the default time
        // zone.
        String time = timeParam + "000";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(new Date(Long.parseLong(time)));
        return dateString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is requested again every time the screen resumes.
        getDataList();
        if (MApp.retryOrder) {
            // When MApp.retryOrder is set, the view at child index MApp.backPosition in the
            // current item list has its text_after_sale view clicked. The flag is then cleared so
            // this happens only once. Because getDataList answers later, this acts on the list
            // already shown, not on the reloaded one.
            View childAt = orderItem.getLayoutManager().getChildAt(MApp.backPosition);
            View viewById = childAt.findViewById(R.id.text_after_sale);
            viewById.performClick();
            MApp.retryOrder=false;
        }
    }

    @Override
    public void onClick(View view) {
    }
}
