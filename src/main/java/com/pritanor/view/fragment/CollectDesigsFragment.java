/*
 * Lists the user's collected designs, twenty per page, in a SpringView with pull-to-refresh and
 * load-more, fetched through CommonProtocol. pageNumber holds the next page to ask for: initData
 * resets it to 1, and both initData and getMoreData post-increment it in the call. Because of
 * this, a reply is accepted only when its request type ends in pageNumber - 1. The no-goods view
 * is shown whenever the built-up list is empty.
 */
package com.pritanor.view.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.CollectDesigsBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.CollectDesigsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectDesigsFragment extends BaseFragment {

    private RecyclerView rcBaobei;
    private LinearLayout llNoGoods;
    private SpringView springview;
    private CollectDesigsAdapter collecAdapter;
    private CommonProtocol mCommonProtocol;
    private List<CollectDesigsBean.DataBean.ListBean> allList;
    /**
     * Next page to request; after initData sends page 1 it holds 2, so only a reply tagged
     * "get_scollect_desigs1" is taken.
     */
    int pageNumber = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_collectdesigs;
    }

    @Override
    public void initView() {
        allList = new ArrayList<>();
        llNoGoods = (LinearLayout) findView(R.id.ll_no_goods);
        springview = (SpringView) findView(R.id.springview);
        rcBaobei = (RecyclerView) findView(R.id.rc_baobei);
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
        collecAdapter = new CollectDesigsAdapter(mActivity, null);
        rcBaobei.setLayoutManager(new LinearLayoutManager(mActivity));
        rcBaobei.setAdapter(collecAdapter);
    }


    @Override
    public void initListener() {
        springViewListening();
    }

    private void springViewListening() {
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts over from page 1 through initData.
                allList.clear();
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
        allList.clear();
        // The blocking dialog appears only for the first page; load-more relies on the footer
        // instead.
        DialogUtil.showDialog(getActivity());
        // The protocol is made lazily here and in getMoreData, so either one can run first.
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getCollectDesigs(this, mActivity, pageNumber++, 20);
    }

    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getCollectDesigs(this, mActivity, pageNumber++, 20);
    }


    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // The header or footer stays until the reply, so no second page is asked for meanwhile.
        springview.onFinishFreshAndLoad();
        // A reply tagged with an older page number is dropped, for example one that arrives after
        // a refresh has restarted the count.
        if (requestType.equals("get_scollect_desigs" + (pageNumber - 1))) {
            CollectDesigsBean baobeiBean = (CollectDesigsBean) msg.obj;

            List<CollectDesigsBean.DataBean.ListBean> list = baobeiBean.getData().getList();
            // The adapter is refreshed even for an empty page, so a cleared list shows no old rows.
            allList.addAll(list);
            collecAdapter.setDatas(allList);
        }
        // Checked even when the tag did not match, so the empty view follows the current list.
        if (allList.size() != 0) {
            llNoGoods.setVisibility(View.GONE);
        } else {
            llNoGoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        DialogUtil.dimissDialog();
        springview.onFinishFreshAndLoad();
        // A failed page is asked for again by the next load-more.
        if (requestType.equals("get_scollect_desigs" + (pageNumber - 1))) {
            // For example, if page 3 fails, pageNumber goes from 4 back to 3.
            pageNumber--;
        }
    }

}
