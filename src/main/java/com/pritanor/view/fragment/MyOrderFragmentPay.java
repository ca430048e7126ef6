/*
 * Lists the orders fetched with type 1, 20 per page, and lets the user refresh by pulling down or
 * load more by pulling up. The request methods move pageNumber forward as they send. The reply
 * callbacks compare the request type with pageNumber minus one to spot the page last asked for. So
 * the counter and the shared arrayList tie each reply to its request, and both callbacks end the
 * spring animation.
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
import com.pritanor.view.adapter.MyOrderAdapterDaiFuKuan;

import java.util.ArrayList;

public class MyOrderFragmentPay extends BaseFragment {

    private LinearLayout llNoGoods;
    private TextView tvDrumpToShopping;
    private RecyclerView rvMyOrder;
    /**
     * Order type passed with every list request from this fragment.
     */
    int type = 1;
    private SpringView springview;
    private MyOrderAdapterDaiFuKuan myOrderAdapterDaiFuKuan;
    private Gson gson;
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
    private CommonProtocol mCommonProtocol;
    /**
     * One past the page last requested, or that page again after its load-more failed; initData
     * resets it and both request methods post-increment it.
     */
    int pageNumber = 1;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_order_all;
    }

    /**
     * Must run before initListener, which sets listeners on the tvDrumpToShopping and springview
     * bound here.
     */
    @Override
    public void initView() {
        llNoGoods = (LinearLayout) findView(R.id.ll_no_goods);
        tvDrumpToShopping = (TextView) findView(R.id.tv_drump_to_shopping);
        rvMyOrder = (RecyclerView) findView(R.id.rv_my_order);
        springview = (SpringView) findView(R.id.springview);
        initRecyclerView();
        initSpringView();
    }


    /**
     * The header and footer are built from the app-wide Global.mContext rather than the hosting
     * activity.
     */
    private void initSpringView() {
        AliHeader aliHeader = new AliHeader(Global.mContext, true);
        AliFooter aliFooter = new AliFooter(Global.mContext, true);
        springview.setHeader(aliHeader);
        springview.setFooter(aliFooter);
        springview.setType(SpringView.Type.FOLLOW);
    }

    private void initRecyclerView() {
        rvMyOrder.setFocusableInTouchMode(false);//关闭焦点聚焦
        // The adapter is created with null data; setDatas in onSucceccData fills it later.
        myOrderAdapterDaiFuKuan = new MyOrderAdapterDaiFuKuan(mActivity, null);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMyOrder.setAdapter(myOrderAdapterDaiFuKuan);
    }

    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购物界面去
                Intent intent = new Intent(mActivity, MainActivity.class);
                // Finishing the host relies on it being a MyOrderActivity; any other activity
                // makes the cast throw.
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
        // The post-increment sends page 1 and leaves pageNumber at 2, ready for the first
        // load-more.
        mCommonProtocol.getOrderList(this, type, pageNumber++, 20, mActivity);
    }

    /**
     * 获取更多数据
     */
    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // For example, pageNumber 2 sends page 2 and becomes 3, and a reply tagged get_order_list2
        // then matches the append branch below.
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
            // Starting a new list drops the rows of earlier pages, so a refresh shows only the
            // first page.
            arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            arrayList.addAll(myOrderBean.getData().getList());
            // With no rows the empty view is shown and the adapter is given the empty list.
            if (arrayList.size() == 0) {
                llNoGoods.setVisibility(View.VISIBLE);
                myOrderAdapterDaiFuKuan.setDatas(arrayList);
            } else {
                llNoGoods.setVisibility(View.GONE);
                myOrderAdapterDaiFuKuan.setDatas(arrayList);
            }
        }
        /**
         * 2、上拉获取更多
         * */
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            // Reached only for the tag of the page last requested; a reply for an older page, or
            // one arriving after a refresh reset the counter, falls through.
            String successData = (String) msg.obj;
            /**
             * 解析数据
             * */
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            // Adds to the list made by the latest first-page reply, or to an empty list if none
            // has arrived yet.
            arrayList.addAll(myOrderBean.getData().getList());
            // If the appended result is still empty, the adapter is left as it was.
            if (arrayList.size() > 0) {
                myOrderAdapterDaiFuKuan.setDatas(arrayList);
            }
        }
        /**
         * 停止下拉、加载
         * */
        springview.onFinishFreshAndLoad();
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        //停止下拉、加载
        springview.onFinishFreshAndLoad();
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            // This rewinds the counter to the failed page, so with 4 after sending page 3,
            // pageNumber becomes 3 again.
            pageNumber--;
        }
        // The toast needs an attached fragment for getActivity and getString, so it is skipped
        // after detach.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
