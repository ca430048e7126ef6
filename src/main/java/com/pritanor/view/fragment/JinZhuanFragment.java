/*
 * Shows a paged list of reward records for the record type given in the fragment arguments, with
 * pull-to-refresh and load-more. Every page request goes through getMyRewardRecorde with a page
 * size of 10, and replies are appended to one list that is handed to the adapter whole. pageNumber
 * holds the next page to ask for; a refresh resets it to 1 and empties the list first.
 */
package com.pritanor.view.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.MyRewardBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.MyRewardAdapter;

import java.util.ArrayList;
import java.util.List;

public class JinZhuanFragment extends BaseFragment {
    private SpringView springview;
    private RecyclerView rvMembertype;
    private CommonProtocol mCommonProtocol;
    private MyRewardAdapter myRewardAdapter;
    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list.
     */
    private List<MyRewardBean.DataBean.ListBean> arrayList = new ArrayList<>();
    int type = 0;
    int pageNumber = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jinzhuan;
    }

    @Override
    public void initView() {
        springview = (SpringView) findView(R.id.springview);
        rvMembertype = (RecyclerView) findView(R.id.rv_membertype);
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
        myRewardAdapter = new MyRewardAdapter(mActivity, null);
        rvMembertype.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMembertype.setAdapter(myRewardAdapter);
    }

    @Override
    public void initListener() {
        springViewListening();
    }

    private void springViewListening() {
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is finished right after the request is sent, not when the reply
                // arrives.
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
        arrayList.clear();
        // Requires an arguments bundle; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        pageNumber = 1;
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Requests page 1 and leaves pageNumber at 2, so the next load-more asks for page 2.
        mCommonProtocol.getMyRewardRecorde(this, mActivity, type, pageNumber++, 10);
    }

    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Sends the current pageNumber and then advances it; for example, page 2 is requested and
        // pageNumber becomes 3.
        mCommonProtocol.getMyRewardRecorde(this, mActivity, type, pageNumber++, 10);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("my_reward_recorde_tyep")) {
            MyRewardBean myRewardBean = (MyRewardBean) msg.obj;
            List<MyRewardBean.DataBean.ListBean> list = myRewardBean.getData().getList();
            // An empty page adds nothing, and the adapter is not updated.
            if (list.size() != 0) {
                arrayList.addAll(list);
                myRewardAdapter.setDatas(arrayList);
            }

        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        // A failed page is asked for again by the next load-more.
        if (requestType.equals("my_reward_recorde_tyep") && pageNumber > 1) {
            // For example, if the page 3 request fails, pageNumber falls from 4 back to 3, so
            // load-more asks for page 3 again.
            pageNumber--;
        }
    }
}
