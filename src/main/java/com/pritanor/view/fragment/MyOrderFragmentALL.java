/*
 * Shows the user's orders as a paged RecyclerView inside a SpringView. Pull-to-refresh runs
 * initData, which resets paging and loads page 1, and load-more runs getMoreData, which asks for
 * the next page. Both requests come back through onSucceccData, which tells a first-page reply
 * from a later-page reply by request type. The first page replaces arrayList, and later pages are
 * appended to it before it goes to the adapter. pageNumber is shared state that onFailData steps
 * back when a load-more fails.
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
import com.pritanor.view.adapter.MyOrderAdapterAll;

import java.util.ArrayList;

public class MyOrderFragmentALL extends BaseFragment {

    private LinearLayout llNoGoods;
    private RecyclerView rvMyOrder;
    private TextView tvDrumpToShopping;
    private MyOrderAdapterAll adapterAll;
    private CommonProtocol mCommonProtocol;
    private SpringView springview;


    /**
     * type is sent with every list request and is never changed in this class. pageNumber is the
     * next page to ask for, so it is 2 right after initData.
     */
    int type = 0;
    int pageNumber = 1;
    private Gson gson;
    /**
     * Backing list for the adapter. A first-page reply replaces it and load-more replies append to
     * it, and the whole list is then passed to setDatas.
     */
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_order_all;
    }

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
        // The adapter starts with null data and is first filled by setDatas when the first-page
        // reply arrives.
        adapterAll = new MyOrderAdapterAll(mActivity, null);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMyOrder.setAdapter(adapterAll);
    }

    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button on the empty-orders placeholder. It opens MainActivity and finishes the
                // host, which must be a MyOrderActivity for the cast to succeed.
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                ((MyOrderActivity) mActivity).finish();
            }
        });
        springViewListening();
    }

    private void springViewListening() {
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
        // Resets paging and then sends page 1, leaving pageNumber at 2, so the next load-more asks
        // for page 2.
        pageNumber = 1;
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getOrderList(this, type, pageNumber++, 20, mActivity);
    }

    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Sends the current page and advances, e.g. sends 2 and leaves 3. A failed request rolls
        // the counter back.
        mCommonProtocol.getMoreOrderList(this, type, pageNumber++, 20, mActivity);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // A first-page response replaces the backing list. When it is empty, the placeholder is
        // shown and the adapter is cleared.
        if (requestType.equals("get_order_list")) {
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(json, MyOrderBean.class);
            arrayList = new ArrayList<>();
            arrayList.addAll(myOrderBean.getData().getList());
            if(arrayList.size()==0){
                llNoGoods.setVisibility(View.VISIBLE);
                adapterAll.setDatas(arrayList);
            }else {
                llNoGoods.setVisibility(View.GONE);
                adapterAll.setDatas(arrayList);
            }
        }
        // Load-more reply: the type must end with the page last sent. For example, after page 3 is
        // requested pageNumber is 4, so "get_order_list3" matches. A first-page reply never
        // matches here because the suffix is at least 1.
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(json, MyOrderBean.class);
            arrayList.addAll(myOrderBean.getData().getList());
            if(arrayList.size()>0){
                adapterAll.setDatas(arrayList);
            }
        }
        // Ends both the refresh and load-more animations, whichever request this reply was for.
        springview.onFinishFreshAndLoad();
    }

    @Override
    public void onFailData(String requestType, String error) {
        // Only a load-more failure with a matching type undoes the increment. A first-page failure
        // leaves pageNumber at 2, so the next load-more asks for page 2.
        if (requestType.equals("get_order_list" + (pageNumber - 1))) {
            pageNumber--;
        }
        springview.onFinishFreshAndLoad();
        // getString and the Toast need an attached fragment, and this callback can arrive after
        // detach.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
