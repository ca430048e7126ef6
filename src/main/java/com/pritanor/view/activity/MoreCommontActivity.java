/*
 * Lists more comments for one product, ten per page, and loads further pages as the user pulls up
 * the SpringView footer. initData reads the product id from the "id" extra and loads page 1. Each
 * successful load appends its items to one shared list and hands the whole list to the adapter. An
 * empty page shows the no-content layout on page 1 and turns off further loading on later pages.
 */
package com.pritanor.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.CommentItemBean;
import com.pritanor.model.bean.MoreCommBean;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.adapter.MoreCommontsAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreCommontActivity extends BaseActivity {
    @BindView(R.id.rv_more_comments)
    RecyclerView rvMoreComments;
    private MoreCommontsAdapter moreCommontsAdapter;

    /**
     * Page to request next. onLoadmore advances it before each load, and a failed load steps it
     * back; it never drops below 1.
     */
    int pageNo = 1;
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Product id from the intent, or 0 when the extra is missing.
     */
    int proid=0;
    /**
     * All comments loaded so far across pages; the adapter is always given this full list.
     */
    ArrayList<CommentItemBean> list = new ArrayList<>();

    /**
     * Shown in place of the list when page 1 comes back empty.
     */
    private LinearLayout layout_no_content;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_commonts;
    }

    @Override
    public void initView() {
        layout_no_content = (LinearLayout) findViewById(R.id.layout_no_content);
        springview.setFooter(new AliFooter(this, true));
        springview.setType(SpringView.Type.FOLLOW);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts without data; setDatas fills it once results arrive.
        moreCommontsAdapter = new MoreCommontsAdapter(this, null);
        rvMoreComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMoreComments.setAdapter(moreCommontsAdapter);
    }

    @Override
    public void initListener() {
        // Pull-down refresh does nothing; only load-more fetches data.
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                pageNo++;
                getList();
            }
        });
    }

    @OnClick(R.id.imagebutton_back)
    public void back() {
        finish();
    }

    @Override
    public void initData() {
        proid=getIntent().getIntExtra("id",0);
        getList();
    }

    public void getList() {
        DialogUtil.showDialog(this);
        // Each call shows the loading dialog. Both callbacks dismiss it and end the spring
        // animation before they look at the result.
        RetrofitManager.getCaiRetrofit().getMoreComment(RetrofitManager.getSignHead(), proid, pageNo, 10).enqueue(new Callback<MoreCommBean>() {
            @Override
            public void onResponse(Call<MoreCommBean> call, Response<MoreCommBean> response) {
                DialogUtil.dimissDialog();
                springview.onFinishFreshAndLoad();
                // Only status 10 adds items. Any other status stops the loading state and steps the
                // page number back so the same page is requested again.
                if (response.body() != null && response.body().getStatus() == 10) {
                    ArrayList<CommentItemBean> getList = response.body().getData().list;
                    // An empty page ends the list. On page 1 the list is swapped for the
                    // no-content layout. On a later page loading is switched off: for example,
                    // page 3 returning 0 items disables the springview and leaves pageNo at 3.
                    if (getList.size() > 0) {
                        list.addAll(getList);
                        moreCommontsAdapter.setDatas(list);
                    } else {
                        if (pageNo == 1) {
                            layout_no_content.setVisibility(View.VISIBLE);
                            springview.setVisibility(View.GONE);
                        } else {

                            springview.setEnable(false);
                        }
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }
            @Override
            public void onFailure(Call<MoreCommBean> call, Throwable t) {
                DialogUtil.dimissDialog();
                springview.onFinishFreshAndLoad();
                // Undoes the pageNo++ from onLoadmore, for example 3 back to 2, so the next pull
                // asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

}
