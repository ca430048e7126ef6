/*
 * Lists refund orders in pages of 20, using order list type 5, with pull to refresh and load more.
 * onResume reloads page one each time, and that page replaces the whole list, while load-more
 * pages are appended. pageNumber is the next page to ask for. It is shared by the request methods,
 * by the success handler that filters stale load-more responses and by the failure handler that
 * rolls it back.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.RefundAdapter;

import java.util.ArrayList;

public class RefundActivity extends BaseActivity {

    private ImageView imagebuttonBack;
    private SpringView springview;
    private RecyclerView rvRefund;
    private RelativeLayout rllTitle;
    private LinearLayout llNoGoods;
    private RefundAdapter adapter;
    private TextView tvDrumpToShopping;
    private Gson gson;
    private CommonProtocol mCommonProtocol;
    private ArrayList<MyOrderBean.DataBean.ListBean> arrayList;


    /**
     * type is passed to every order list request; pageNumber holds the page that the next
     * load-more call will send.
     */
    int type = 5;
    int pageNumber = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_orderlist:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refunds;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rl_title);
        imagebuttonBack = (ImageView) findViewById(R.id.back_orderlist);
        springview = (SpringView) findViewById(R.id.springview);
        rvRefund = (RecyclerView) findViewById(R.id.rv_refund);
        llNoGoods = (LinearLayout) findViewById(R.id.ll_no_goods);
        tvDrumpToShopping = (TextView) findViewById(R.id.tv_drump_to_shopping);

        // The empty view stays hidden until a first page comes back with no items.
        llNoGoods.setVisibility(View.GONE);
        initRecyclerView();
        initSpringView();
    }

    private void initSpringView() {
        AliHeader header = new AliHeader(Global.mContext, true);
        AliFooter footer = new AliFooter(Global.mContext, true);
        springview.setHeader(header);
        springview.setFooter(footer);
        springview.setType(SpringView.Type.FOLLOW);
    }

    private void initRecyclerView() {
        adapter = new RefundAdapter(this, null);
        rvRefund.setLayoutManager(new LinearLayoutManager(Global.mContext));
        rvRefund.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        springViewListening();

        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void springViewListening() {
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring view is released right away rather than when the response arrives;
                // the progress dialog covers the first-page wait.
                getData();
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMoreData();
                springview.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void getData(){
        pageNumber = 1;
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        DialogUtil.showDialog(this);
        // Post-increment sends page 1 and leaves pageNumber at 2, so the next load-more asks for
        // page 2.
        mCommonProtocol.getOrderList(this,type,pageNumber ++,20,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, including the first, which is why initData does
        // nothing.
        getData();
    }

    public void getMoreData(){
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Sends the current page and then moves pageNumber on; no progress dialog is shown for
        // load-more.
        mCommonProtocol.getMoreOrderList(this,type,pageNumber ++,20,this);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The dialog is dismissed for any successful response, whether first page or not.
        DialogUtil.dimissDialog();
        if (requestType.equals("get_order_list")) {
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(json, MyOrderBean.class);
            // A first page replaces the list with a new one, dropping earlier load-more pages;
            // with no items the empty view is shown and the adapter is cleared.
            if (myOrderBean.getData().getList().size() <= 0) {
                llNoGoods.setVisibility(View.VISIBLE);
                arrayList = new ArrayList<>();
                adapter.setDatas(arrayList);
            }else {
                llNoGoods.setVisibility(View.GONE);
                arrayList = new ArrayList<>();
                arrayList.addAll(myOrderBean.getData().getList());
                adapter.setDatas(arrayList);
            }

        }

        // Load-more responses are tagged with their page, such as "get_order_list3". Every page
        // asked for since the last first-page request is appended; one asked for before it is dropped.
        if (requestType.startsWith("get_order_list") && !requestType.equals("get_order_list")
                && Integer.parseInt(requestType.substring("get_order_list".length())) < pageNumber) {
            // Example: after a refresh pageNumber is 2, and load more sends page 2 and makes it 3,
            // so "get_order_list2" passes as 2 < 3. If a refresh comes before that reply,
            // pageNumber is 2 again, so the late reply fails 2 < 2 and is skipped.
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            MyOrderBean myOrderBean = gson.fromJson(json, MyOrderBean.class);
            // the first page may have failed, leaving no list yet
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            arrayList.addAll(myOrderBean.getData().getList());
            // The adapter is only updated when the list holds something.
            if (arrayList.size() >0){
                adapter.setDatas(arrayList);
            }
        }

    }

    @Override
    public void onFailData(String requestType, String message) {
        DialogUtil.dimissDialog();
        // Only a failure of the latest load-more page rolls pageNumber back, so the next load asks
        // for that page again: sending page 3 leaves 4, and a failing "get_order_list3" restores
        // 3.
        if (requestType.equals("get_order_list"+(pageNumber-1))) {
            pageNumber--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open for a request that has not answered.
        if (DialogUtil.isShowing()) {
            DialogUtil.dimissDialog();
        }
    }
}
