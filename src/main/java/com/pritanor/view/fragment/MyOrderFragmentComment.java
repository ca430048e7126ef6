/*
 * Shows the orders of type 4 in a RecyclerView inside a SpringView, where pulling down reloads
 * from the first page and pulling up fetches the next 20 rows. initView binds the views and sets
 * up the list and the spring, then initListener hooks up the shopping button and the spring
 * callbacks. initData and getMoreData send requests through one CommonProtocol created on first
 * use. Replies come back to onSucceccData or onFailData, which tell requests apart by a
 * request-type string and share pageNumber and arrayList with the request methods.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.adapter.MyOrderAdapterDaiPingJia;

import java.util.ArrayList;

/**
 * description：订单 待评价
 */
public class MyOrderFragmentComment extends BaseFragment {

    private LinearLayout llNoGoods;
    private TextView tvTishi;
    private TextView tvTishi2;
    private TextView tvDrumpToShopping;
    private RecyclerView rvMyOrder;
    private SpringView springview;
    int type = 4;
    private Gson gson;
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
    private CommonProtocol mCommonProtocol;
    /**
     * initData resets this to 1, sends page 1 and leaves 2; each getMoreData sends the current
     * value, then adds one.
     */
    int pageNumber = 1;
    private MyOrderAdapterDaiPingJia myOrderAdapterDaiPingJia;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_order_all;
    }

    /**
     * Binds the views of fragment_my_order_all; initListener sets listeners on tvDrumpToShopping
     * and springview, so it needs this to have run first.
     */
    @Override
    public void initView() {
        llNoGoods = (LinearLayout) findView(R.id.ll_no_goods);
        tvTishi = (TextView) findView(R.id.tv_tishi);
        tvTishi2 = (TextView) findView(R.id.tv_tishi2);
        tvDrumpToShopping = (TextView) findView(R.id.tv_drump_to_shopping);
        rvMyOrder = (RecyclerView) findView(R.id.rv_my_order);
        springview = (SpringView) findView(R.id.springview);
        initRecyclerView();
        initSpringView();
    }


    private void initSpringView() {
        AliHeader aliHeader = new AliHeader(Global.mContext, true);
        AliFooter aliFooter = new AliFooter(Global.mContext, true);
        springview.setHeader(aliHeader);
        springview.setFooter(aliFooter);
        springview.setType(SpringView.Type.FOLLOW);
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter starts with null data and only gets rows through setDatas in onSucceccData.
        myOrderAdapterDaiPingJia = new MyOrderAdapterDaiPingJia(mActivity, null);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMyOrder.setAdapter(myOrderAdapterDaiPingJia);
    }

    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购物界面去
                Intent intent = new Intent(mActivity, MainActivity.class);
                // The host must be a MyOrderActivity, or the cast on the next line throws
                // ClassCastException after MainActivity has been started.
                startActivity(intent);
                ((MyOrderActivity) mActivity).finish();

            }
        });
       springViewListening();
    }


    private void springViewListening() {
        /**
         * 下拉刷新、上拉加载
         */
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadmore() {
                getMoreData();
            }
        });
    }

    @Override
    public void initData() {
        pageNumber = 1;
        /**
         * 获取订单信息
         */
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Page 1 is sent and pageNumber is left at 2, so a following load-more asks for page 2.
        mCommonProtocol.getOrderList(this, type, pageNumber++, 20, mActivity);
    }

    /**
     * 获取更多数据
     */
    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // With pageNumber 3 this sends page 3 and leaves 4, so onSucceccData treats a reply tagged
        // get_order_list3 as this page.
        mCommonProtocol.getMoreOrderList(this, type, pageNumber++, 20, mActivity);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        /**
         * 1、获取订单列表
         * */
        if (requestType.equals("get_order_list")) {
            String successData = (String) msg.obj;
            /**
             * 解析数据
             * */
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            // A new list replaces the rows of all earlier pages, so a refresh starts the view over
            // from the first page.
            arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
            arrayList.addAll(myOrderBean.getData().getList());
            // On an empty first page the empty view is shown and the adapter is handed the empty
            // list.
            if (arrayList.size() == 0) {
                llNoGoods.setVisibility(View.VISIBLE);
                myOrderAdapterDaiPingJia.setDatas(arrayList);
            } else {
                llNoGoods.setVisibility(View.GONE);
                myOrderAdapterDaiPingJia.setDatas(arrayList);
            }
            /**
             * 2、上拉获取更多
             * */
        }
        // pageNumber is already one past the page last requested, hence the minus one; after
        // initData it is 2, so this checks get_order_list1, which the bare first-page tag never
        // equals.
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            String successData = (String) msg.obj;
            /**
             * 解析数据
             * */
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            // Appends to the list created by the last first-page reply, or to an empty list if
            // none has arrived yet.
            arrayList.addAll(myOrderBean.getData().getList());
            if (arrayList.size() > 0) {
                myOrderAdapterDaiPingJia.setDatas(arrayList);
            }
        }
        /**
         * 停止下拉、加载
         * */
        springview.onFinishFreshAndLoad();
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        // A failed load-more page is requested again next time.
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            // Sending page 3 left pageNumber at 4; a failure tagged get_order_list3 sets it back
            // to 3. A failed first page is not matched and leaves the counter as it is.
            pageNumber--;
        }
        //停止下拉、加载
        springview.onFinishFreshAndLoad();
        // getActivity and getString need the fragment to be attached, so no toast is shown once it
        // is detached.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
