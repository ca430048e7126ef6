/*
 * Shows the tracking history of one shipment. initData reads the trackNum extra, requests its
 * route records through CommonProtocol, and writes the number into the header. onSucceccData hands
 * the returned list to the RecyclerView adapter and sets a status label from the record remarks.
 */
package com.pritanor.view.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ShunFengWuLiuDataBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.ShunFengWuLiuAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WuLiuActivity extends BaseActivity {
    private LinearLayout llRoot;
    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private WebView web;
    private RecyclerView rvData;
    private ShunFengWuLiuAdapter adapter;
    private TextView trackNum;
    private TextView tvStatus;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wuliu;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        trackNum = (TextView) findViewById(R.id.trackNum);
        tvStatus = (TextView) findViewById(R.id.tv_status);

        initRecyclerView();
    }

    @Override
    public void onClick(View v) {

    }

    private void initRecyclerView() {
        // The adapter starts without data. The list is supplied once the response arrives.
        adapter = new ShunFengWuLiuAdapter(Global.mContext, null);
        rvData.setLayoutManager(new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra leaves this null, so the request gets null and the header reads "运单编号
        // null".
        String trackNum = getIntent().getStringExtra("trackNum");

        CommonProtocol mCommonProtocol = new CommonProtocol();
        mCommonProtocol.getShunFenWuLiuData(this, trackNum);
        this.trackNum.setText("运单编号 " + trackNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void destroyWebView() {
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType == "get_shunfeng_wuliu_data") {
            ShunFengWuLiuDataBean bean = (ShunFengWuLiuDataBean) msg.obj;
            // Only status 10 updates the screen. An empty list sets 已出库. Otherwise the label
            // becomes 运输中, unless a remark contains 已签收.
            if (bean.getStatus() == 10) {
                if (bean.getData().getList().size() != 0) {
                    adapter.setDatas(bean.getData().getList());
                    // Stops at the first remark that contains 已签收, leaving that label. For remarks
                    // ["已揽收", "已签收…"], the label becomes 运输中 and then 已签收, and the loop returns.
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        ShunFengWuLiuDataBean.DataBean.ListBean list = bean.getData().getList().get(i);
                        String remark = list.getRemark();
                        if (wuLiuStatus(remark)) {
                            tvStatus.setText("已签收");
                            return;
                        } else {
                            tvStatus.setText("运输中");
                        }
                    }
                } else {
                    tvStatus.setText("已出库");
                }
            }
        }
    }

    @Override
    public void onFailData(String requestType, String message) {

    }

    /**
     * find with "已签收.*" matches when 已签收 appears anywhere in the remark, not only at its start. A
     * null remark throws NullPointerException from matcher.
     */
    public boolean wuLiuStatus(String status) {
        String statusCode = "已签收.*";
        Pattern pattern = Pattern.compile(statusCode);
        Matcher matcher = pattern.matcher(status);
        boolean b = matcher.find();
        return b;
    }


}
