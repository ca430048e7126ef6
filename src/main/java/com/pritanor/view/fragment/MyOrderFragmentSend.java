/*
 * Shows orders of type 2, 20 per page, in a RecyclerView under a SpringView. initView binds the
 * views and initListener attaches the shopping button and spring callbacks. initData fetches page
 * 1 and getMoreData fetches later pages, both moving pageNumber forward as they send. A reply
 * tagged get_order_list rebuilds the row list and toggles the empty view. A reply tagged with the
 * last page sent appends its rows, and after a failed load-more the counter steps back to retry
 * that page.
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
import com.pritanor.view.adapter.MyOrderAdapterDaiFaHuo;

import java.util.ArrayList;

public class MyOrderFragmentSend extends BaseFragment {

    private LinearLayout llNoGoods;
    private TextView tvDrumpToShopping;
    private RecyclerView rvMyOrder;
    /**
     * Order type passed with every list request from this fragment.
     */
    int type = 2;
    private SpringView springview;
    private MyOrderAdapterDaiFaHuo myOrderAdapterDaiFaHuo;
    private Gson gson;
    /**
     * Rows now shown; a first-page reply swaps in a new list and load-more replies append to it.
     */
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
    private CommonProtocol mCommonProtocol;
    /**
     * Next page to fetch, one past the last page sent, or that page again if its load-more failed.
     */
    int pageNumber = 1;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_order_all;
    }

    /**
     * initListener sets listeners on views bound here, so this must run first.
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


    private void initSpringView() {
        AliHeader aliHeader = new AliHeader(Global.mContext, true);
        AliFooter aliFooter = new AliFooter(Global.mContext, true);
        springview.setHeader(aliHeader);
        springview.setFooter(aliFooter);
        springview.setType(SpringView.Type.FOLLOW);
    }

    private void initRecyclerView() {
        // The adapter starts with null data and receives rows only through setDatas.
        myOrderAdapterDaiFaHuo = new MyOrderAdapterDaiFaHuo(mActivity, null);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMyOrder.setAdapter(myOrderAdapterDaiFaHuo);
    }

    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购物界面去
                Intent intent = new Intent(mActivity, MainActivity.class);
                // Finishing the host assumes it is a MyOrderActivity; another host makes the cast
                // throw after MainActivity has been started.
                startActivity(intent);
                ((MyOrderActivity) mActivity).finish();
            }
        });
        springViewListening();
    }


    /**
     * Pull-down reloads from page 1 via initData, and pull-up requests the next page via
     * getMoreData.
     */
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
        // Sends page 1, leaving pageNumber at 2 for the first load-more.
        mCommonProtocol.getOrderList(this, type, pageNumber++, 20, mActivity);
    }

    /**
     * 获取更多数据
     */
    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // With pageNumber 2 this sends page 2 and leaves 3, so a reply tagged get_order_list2 is
        // appended in onSucceccData.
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
            // Building a new list drops the rows of later pages, so a refresh shows the first page
            // only.
            arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
            arrayList.addAll(myOrderBean.getData().getList());
            // For zero rows the empty view is shown and the adapter is cleared.
            if (arrayList.size() == 0) {
                llNoGoods.setVisibility(View.VISIBLE);
                myOrderAdapterDaiFaHuo.setDatas(arrayList);
            } else {
                llNoGoods.setVisibility(View.GONE);
                myOrderAdapterDaiFaHuo.setDatas(arrayList);
            }
        }
        /**
         * 2、上拉获取更多
         * */
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            // Only the page last sent matches, because pageNumber is already one past it; replies
            // for earlier pages fall through.
            String successData = (String) msg.obj;
            /**
             * 解析数据
             * */
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            // Appends to the list from the latest first-page reply, or to an empty list if none
            // has arrived.
            arrayList.addAll(myOrderBean.getData().getList());
            // An empty result after appending leaves the adapter untouched.
            if (arrayList.size() > 0) {
                myOrderAdapterDaiFaHuo.setDatas(arrayList);
            }
        }
        /**
         * 停止下拉、加载
         * */
        springview.onFinishFreshAndLoad();
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        // Sending page 3 left pageNumber at 4; a failure tagged get_order_list3 resets it to 3,
        // while a failed first page leaves it alone.
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            pageNumber--;
        }
        //停止下拉、加载
        springview.onFinishFreshAndLoad();
        // The toast is shown only while attached, since getActivity and getString need the host
        // activity.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
