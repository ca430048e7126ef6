/*
 * Displays orders of type 3 as a list backed by MyOrderAdapterDaiShouHuo, refreshed by pulling
 * down and paged by pulling up. Requests go out through a CommonProtocol created on first use,
 * with this fragment as the callback. onSucceccData rebuilds or extends the shared arrayList,
 * depending on the request-type string, and hands it to the adapter. onFailData rewinds the page
 * counter after a failed load-more, and both callbacks stop the SpringView animation.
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
import com.pritanor.view.adapter.MyOrderAdapterDaiShouHuo;

import java.util.ArrayList;

public class MyOrderFragmentReciver extends BaseFragment {

    private LinearLayout llNoGoods;
    private TextView tvDrumpToShopping;
    private RecyclerView rvMyOrder;
    int type = 3;
    private SpringView springview;
    private MyOrderAdapterDaiShouHuo myOrderAdapterDaiShouHuo;
    private Gson gson;
    /**
     * Rows now shown: replaced on each first-page reply, appended to on each load-more reply.
     */
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
    private CommonProtocol mCommonProtocol;
    /**
     * Next page for getMoreData; initData resets it to 1 and leaves 2 after sending, and each
     * load-more sends it, then adds one.
     */
    int pageNumber = 1;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_order_all;
    }

    /**
     * Binds the views first, because initListener sets listeners on tvDrumpToShopping and
     * springview.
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
        // No rows are given at creation; onSucceccData supplies them through setDatas.
        myOrderAdapterDaiShouHuo = new MyOrderAdapterDaiShouHuo(mActivity, null);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMyOrder.setAdapter(myOrderAdapterDaiShouHuo);
    }

    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购物界面去
                Intent intent = new Intent(mActivity, MainActivity.class);
                // MainActivity is started before the cast on the next line, so a host that is not
                // a MyOrderActivity throws only after that.
                startActivity(intent);
                ((MyOrderActivity) mActivity).finish();
            }
        });
        springViewListening();
    }


    /**
     * Pull-down goes back to page 1 through initData; pull-up asks for the next page through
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
        // Sends page 1 and leaves pageNumber at 2.
        mCommonProtocol.getOrderList(this, type, pageNumber++, 20, mActivity);
    }

    /**
     * 获取更多数据
     */
    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Sends the current page and advances it; from 2 it sends page 2 and leaves 3, whose reply
        // onSucceccData expects as get_order_list2.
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
            // A fresh list discards rows from earlier pages, so the view restarts at the first
            // page.
            arrayList = new ArrayList<MyOrderBean.DataBean.ListBean>();
            arrayList.addAll(myOrderBean.getData().getList());
            // An empty first page shows the empty view and clears the adapter.
            if (arrayList.size() == 0) {
                llNoGoods.setVisibility(View.VISIBLE);
                myOrderAdapterDaiShouHuo.setDatas(arrayList);
            } else {
                llNoGoods.setVisibility(View.GONE);
                myOrderAdapterDaiShouHuo.setDatas(arrayList);
            }
        }
        /**
         * 2、上拉获取更多
         * */
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            // Entered when the tag ends in pageNumber minus one, the page last sent; after
            // initData that is get_order_list1, which the bare first-page tag never equals.
            String successData = (String) msg.obj;
            /**
             * 解析数据
             * */
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(successData, MyOrderBean.class);
            // Appends to the list from the most recent first-page reply, or to an empty list if
            // none has arrived.
            arrayList.addAll(myOrderBean.getData().getList());
            // The adapter is only updated when there is at least one row after appending.
            if (arrayList.size() > 0) {
                myOrderAdapterDaiShouHuo.setDatas(arrayList);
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
            // The counter goes back to the page that failed, for example from 4 to 3 after page 3
            // failed, so the next pull-up asks for it again.
            pageNumber--;
        }
        // getActivity and getString need the fragment to be attached, so the toast is skipped
        // otherwise.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
