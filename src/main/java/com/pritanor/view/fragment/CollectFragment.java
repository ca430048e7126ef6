/*
 * Lists the user's collected goods, twenty per page, in a SpringView with pull-to-refresh and
 * load-more, fetched through CommonProtocol with the request tag "get_shou_cang_shang_pin_list".
 * pageNumber is reset to 1 by initData and post-incremented by each request, and a reply counts
 * only when its tag ends in pageNumber - 1. The shopping link opens MainActivity and closes the
 * host, which is cast to AttentionActivity. The bottom sheet layout found in the view is handed
 * out through getBottomsheetBaobei.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.BaobeiBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.AttentionActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.adapter.BaobeiAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {

    private RecyclerView rcBaobei;
    private LinearLayout llNoGoods;
    private SpringView springview;
    private TextView tvDrumpToShopping;
    private BaobeiAdapter baobeiAdapter;
    private CommonProtocol mCommonProtocol;
    private List<BaobeiBean.DataBean.ListBean> allList;
    private BottomSheetLayout bottomsheetBaobei;

    /**
     * Next page to request; it is one past the page whose reply is awaited.
     */
    int pageNumber = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baobei;
    }

    @Override
    public void initView() {
        allList = new ArrayList<>();
        llNoGoods = (LinearLayout) findView(R.id.ll_no_goods);
        tvDrumpToShopping = (TextView) findView(R.id.tv_drump_to_shopping);
        springview = (SpringView) findView(R.id.springview);
        rcBaobei = (RecyclerView) findView(R.id.rc_baobei);
        // This class only finds the sheet and returns it from getBottomsheetBaobei; it never opens
        // the sheet itself.
        bottomsheetBaobei = (BottomSheetLayout) findView(R.id.bottomsheet_baobei);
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
        baobeiAdapter = new BaobeiAdapter(mActivity, null);
        rcBaobei.setLayoutManager(new LinearLayoutManager(mActivity));
        rcBaobei.setAdapter(baobeiAdapter);

    }



    @Override
    public void initListener() {
        tvDrumpToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                // The new screen is started before the host closes. The cast requires the host to
                // be an AttentionActivity, or a ClassCastException is thrown.
                startActivity(intent);
                ((AttentionActivity)mActivity).finish();
            }
        });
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
        // The blocking dialog appears only for the first page; load-more relies on the footer.
        DialogUtil.showDialog(getActivity());
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getCollectdGoodsList(this, mActivity, pageNumber++, 20);
    }

    public void getMoreData() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getCollectdGoodsList(this, mActivity, pageNumber++, 20);
    }


    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // The header or footer stays until the reply, so no second page is asked for meanwhile.
        springview.onFinishFreshAndLoad();
        // After a load-more for page 2, pageNumber is 3, so only a reply ending in "2" is
        // accepted.
        if (requestType.equals("get_shou_cang_shang_pin_list" + (pageNumber - 1))) {
            BaobeiBean baobeiBean = (BaobeiBean) msg.obj;
            List<BaobeiBean.DataBean.ListBean> list = baobeiBean.getData().getList();
            allList.addAll(list);
            baobeiAdapter.setDatas(allList);
            // The empty view is updated only on a matching reply, so a stale or failed reply
            // leaves it as it was.
            if (allList.size() == 0) {
                llNoGoods.setVisibility(View.VISIBLE);
            } else {
                llNoGoods.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        DialogUtil.dimissDialog();
        springview.onFinishFreshAndLoad();
        // A failed page is asked for again by the next load-more.
        if (requestType.equals("get_shou_cang_shang_pin_list" + (pageNumber - 1))) {
            // For example, a failed page 2 sets pageNumber back from 3 to 2.
            pageNumber--;
        }
    }

    /**
     * Null until initView has run.
     */
    public BottomSheetLayout getBottomsheetBaobei() {
        return bottomsheetBaobei;
    }
}
