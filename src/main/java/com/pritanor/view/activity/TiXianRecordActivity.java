/*
 * Shows a paged list of TiXianRecordBean entries fetched through RetrofitManager, ten per page,
 * and appends each page to list. initData loads page 1, and pulling up the SpringView footer
 * raises pageNo and loads the next page. A failed call or a response with no body steps pageNo
 * back, so the same page is requested next time. An empty page reveals tvNoMore.
 */
package com.pritanor.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.TiXianRecordBean;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.adapter.TixianRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiXianRecordActivity extends BaseActivity {

    public SpringView springview_record;
    public RecyclerView recycle_record;
    private TextView tvNoMore;
    private RelativeLayout rllTitle;
    /**
     * 1-based page to request next; it is raised before each load-more and lowered again when that
     * load fails.
     */
    int pageNo = 1;
    /**
     * Every row received so far; after each append the adapter is handed this whole list.
     */
    List<TiXianRecordBean.DataBean.ListBean> list = new ArrayList<>();
    TixianRecordAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.tixian_record;
    }

    @Override
    public void initView() {
        springview_record = (SpringView) findViewById(R.id.springview_record);
        AliFooter aliFooter = new AliFooter(Global.mContext, true);
        springview_record.setFooter(aliFooter);
        springview_record.setType(SpringView.Type.FOLLOW);

        recycle_record = (RecyclerView) findViewById(R.id.recycle_record);
        recycle_record.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first successful getList supplies it.
        adapter = new TixianRecordAdapter(this, null);
        recycle_record.setAdapter(adapter);
        tvNoMore = (TextView) findViewById(R.id.tv_no_more);
        tvNoMore.setVisibility(View.GONE);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
    }

    @Override
    public void initListener() {
        findViewById(R.id.imagebutton_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        springview_record.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            // The footer is released right after the request is queued, not when the response
            // arrives.
            @Override
            public void onLoadmore() {
                pageNo++;
                getList();
                springview_record.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void initData() {
        getList();
    }

    /**
     * Requests page pageNo with a page size of 10 and the signed header. Results are appended
     * rather than replacing what is there, so loading the same page twice would show its rows
     * twice.
     */
    private void getList() {
        RetrofitManager.getCaiRetrofit().getTixianRecord(RetrofitManager.getSignHead(), pageNo, 10).enqueue(new Callback<TiXianRecordBean>() {
            @Override
            public void onResponse(Call<TiXianRecordBean> call, Response<TiXianRecordBean> response) {
                if (response.body() == null) {
                    // Undoes the increment from onLoadmore, never going below page 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                if (response.body().getStatus() == 10) {
                    // Status 10 is the success code. An empty page leaves pageNo at its raised
                    // value and only shows the no-more label; e.g. after three full pages, an
                    // empty page 4 keeps pageNo at 4.
                    if (response.body().getData().getList() == null || response.body().getData().getList().size() == 0) {
                        tvNoMore.setVisibility(View.VISIBLE);
                        return;
                    }
                    list.addAll(response.body().getData().getList());
                    adapter.setDatas(list);
                } else {
                    // Other statuses toast the server message and leave pageNo as it is.
                    Toast.makeText(TiXianRecordActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TiXianRecordBean> call, Throwable t) {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }
}
