/*
 * Shows one designer's page. The designer id from the launching intent drives a chain of presenter
 * requests: first the designer info, then pages of that designer's goods. Every response comes
 * back through onSucceccData, keyed by a request type string. The info bean and each goods page
 * are collected in order in one list, and the whole list is handed to the adapter. A scroll
 * listener keeps a running scroll distance that switches the top bar between a transparent and a
 * white style and shows a back-to-top button. The follow button sends a follow request, and an
 * EventBus event with skip set closes the screen.
 */
package com.pritanor.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jimi_wu.ptlrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.jimi_wu.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.model.bean.DesignerInfoBean;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.presenter.RecommendedBrandPresenter;
import com.pritanor.view.adapter.DesignerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendeBrandActivity extends BaseActivity {

    private AutoLoadRecyclerView rvRecommendedBrand;
    FloatingActionButton fab_top;
    private DesignerAdapter mDesignerAdapter;

    /**
     * Set by smoothMoveToPosition when the target lies below the visible rows; the scroll listener
     * it adds clears it after one corrective scroll.
     */
    private boolean move;
    /**
     * True while a load-more request is outstanding, so a goods response finishes or stops loading
     * instead of being treated as a first page; onFailData also clears it.
     */
    private boolean loadmore;
    /**
     * Read from the intent extra "designerId", 0 when absent; it is sent with every request and
     * also suffixes the goods response type.
     */
    private int designerId;
    /**
     * Scroll distance up to which the top bar keeps its transparent style.
     */
    float mRangeDistance = Global.dp2px(200);
    /**
     * Running vertical scroll offset built from onScrolled deltas; the listener clamps it so it
     * never drops below zero.
     */
    float mTotalDistance = 0;
    private RelativeLayout rll_top;
    private ImageView iv_back;
    private TextView text_name;
    private ImageView iv_guanzu;
    private TextView text_thread;
    private RecommendedBrandPresenter mPresenter;
    private String name;
    /**
     * Raw list handed to the adapter: the designer info bean first, then one DesignerGoodsBean for
     * each non-empty page, in arrival order. It is recreated on each info response.
     */
    private ArrayList arrayList;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_recommended_brand;
    }

    @Override
    public void initView() {
        Global.setNoStatusBarFullMode(this);
        Global.moveViewUp(this);
        rvRecommendedBrand = (AutoLoadRecyclerView) findView(R.id.rv_recommended_brand);
        rll_top = (RelativeLayout) findView(R.id.rll_top);
        text_name = (TextView) findView(R.id.text_name);
        text_thread = (TextView) findView(R.id.text_thread);
        iv_back = (ImageView) findView(R.id.iv_back);
        iv_guanzu = (ImageView) findView(R.id.iv_guanzu);
        fab_top = (FloatingActionButton) findView(R.id.fab_top);

        initTopBar();
        initRecyclerView();
    }

    private void initTopBar() {
        // Moves the top bar down by the status bar height so its content sits below the status
        // bar.
        int statusBarHeight = Global.getStatusBarHeight(Global.mContext);
        rll_top.setTranslationY(statusBarHeight);
    }

    private void initRecyclerView() {

        rvRecommendedBrand.setFocusableInTouchMode(false);
        rvRecommendedBrand.requestFocus();
        rvRecommendedBrand.setLayoutManager(new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh is turned off, so only the auto load at the list end, set up in
        // recyclerViewListening, fetches more.
        rvRecommendedBrand.setRefreshEnable(false);
        // Starts with no data; onSucceccData fills it through setDatas.
        mDesignerAdapter = new DesignerAdapter(this, null);
        rvRecommendedBrand.setAdapter(mDesignerAdapter);
    }

    @Override
    public void initListener() {

        recyclerViewListening();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_guanzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionDesigner();
            }
        });

        fab_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping with scrollToPosition does not report the full distance as dy, so the
                // counter is reset by hand to match the top of the list.
                mTotalDistance = 0;
                if (Build.VERSION.SDK_INT >= 21) {
                    rvRecommendedBrand.scrollToPosition(0);
                } else {
                    rvRecommendedBrand.smoothScrollToPosition(0);
                }


            }
        });


    }

    private void recyclerViewListening() {
        rvRecommendedBrand.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 300 and back up 350 gives -50, which the clamp turns
                // into 0.
                mTotalDistance += dy;
                if (mTotalDistance < 0) mTotalDistance = 0;
                setStatusBarColor();

                // The button appears only after scrolling more than one and a half screen heights;
                // with a 1920 px screen the threshold is 2880.
                if (mTotalDistance > Global.mScreenHeight * 1.5) {
                    fab_top.setVisibility(View.VISIBLE);
                } else {
                    fab_top.setVisibility(View.GONE);
                }


            }


        });

        rvRecommendedBrand.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int loadNum) {
                // The flag is set before the request so that the response is handled as an
                // appended page.
                loadmore = true;
                mPresenter.getMoreDesignerGoodsList(designerId);
            }
        });
    }


    @Override
    public void initData() {
        designerId = getIntent().getIntExtra("designerId", 0);
        mPresenter = new RecommendedBrandPresenter(this);
        // The goods request is only sent from the success callback of this info request, so the
        // info bean is always first in the list.
        mPresenter.getDesignerInfosBean(designerId);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("designer_infos_type")) {
            // A new list is made here, so a later info response would drop any goods pages already
            // shown.
            arrayList = new ArrayList();
            DesignerInfoBean designerInfoBean = (DesignerInfoBean) msg.obj;
            arrayList.add(designerInfoBean);
            name = designerInfoBean.getData().getName();
            text_name.setText(name);
            mPresenter.getDesignerGoodsList(designerId);
        }
        // Both first pages and load-more pages are handled in this branch, told apart by the
        // loadmore flag.
        if (requestType.equals("designer_goods_type" + designerId)) {
            DesignerGoodsBean designerGoodsBean = (DesignerGoodsBean) msg.obj;
            // An empty first page still hands the info entry to the adapter. On load-more an
            // empty page stops further loading.
            if (designerGoodsBean.getData().getList().size() == 0){
                if (loadmore) {
                    rvRecommendedBrand.setNoMore(true);
                    loadmore = false;
                } else {
                    mDesignerAdapter.setDatas(arrayList);
                }
                return;
            }
            // Each page is appended as one bean, and the whole list is handed to the adapter
            // again.
            arrayList.add(designerGoodsBean);
            mDesignerAdapter.setDatas(arrayList);
            rvRecommendedBrand.completeRefresh();
            // completeLoad runs only for a load-more request, and the flag is then cleared for the
            // next one.
            if (loadmore) {
                rvRecommendedBrand.completeLoad();
                loadmore = false;
            }

        }

        if (requestType.equals("focus_on_the_designer")) {
            String obj = msg.obj.toString();
            if (!obj.equals(null)) {
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int status = jsonObject.getInt("status");
                    String msgq = jsonObject.getString("msg");
                    // Status 10 and 20 get fixed toasts, and any other status shows the server's
                    // msg text; a body that is not JSON is only logged.
                    if (status == 10) {
                        Global.showToast("关注成功");
                    } else if (status == 20) {
                        Global.showToast("你已关注此设计师");
                    } else {
                        Global.showToast(msgq);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailData(String requestType, String message) {
        // Any failed request ends both the refresh and load states and clears loadmore, so the
        // next goods response counts as a first page unless a new load starts.
        rvRecommendedBrand.completeRefresh();
        rvRecommendedBrand.completeLoad();
        loadmore = false;
    }


    @Override
    public void onClick(View v) {

    }

    public void collectionDesigner() {
        // The reply arrives as "focus_on_the_designer" in onSucceccData.
        mPresenter.collectDesig(designerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {
        // Only an event with skip set closes this screen, and the subscriber runs on the main
        // thread.
        boolean skip = fromGoodsDetailToBags.isSkip();
        if (skip) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and unregistered in onDestroy, so events
        // can close it while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Below API 21, when the bar is in its white style, onPause hides it and onResume shows it
        // again with a white status bar.
        if (Build.VERSION.SDK_INT < 21) {
            if (mTotalDistance > mRangeDistance) {
                rll_top.setVisibility(View.VISIBLE);
                Global.setStatusBarColor(this, Color.WHITE);
            }
        }
        super.onResume();
    }

    private void setStatusBarColor() {
        // Example: at exactly mRangeDistance the bar is still transparent; one pixel further it
        // turns white with dark icons, and the name and text_thread are shown.
        if (mTotalDistance >= 0 && mTotalDistance <= mRangeDistance) {
            rll_top.setBackgroundColor(0x00000000);
            iv_back.setImageResource(R.mipmap.backarrowwite);
            iv_guanzu.setImageResource(R.mipmap.guanzu_normal);
            text_name.setVisibility(View.GONE);
            text_thread.setVisibility(View.GONE);
            Global.setNoStatusBarFullMode(this);
        } else {
            Global.setStatusBarColor(this, Color.WHITE);
            rll_top.setBackgroundColor(Color.WHITE);
            iv_back.setImageResource(R.mipmap.backarrow);
            iv_guanzu.setImageResource(R.mipmap.guanzu_seleted);
            text_name.setVisibility(View.VISIBLE);
            text_thread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT < 21) {
            if (mTotalDistance > mRangeDistance) {
                rll_top.setVisibility(View.INVISIBLE);
            }
        }
        super.onPause();
    }


    /**
     * Scrolls so that the item at position ends up at the top of the list, in one of three ways
     * depending on where it lies relative to the visible rows.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // 第一个可见位置
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = manager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            // 第一个可见位置的上面,直接移到最前面
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // 第一个和最后一个可见位置之间,计算移动的位置
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 最后一个可见位置的下面,直接移到最后面,设置标志为于ScrollerListener处理
            recyclerView.scrollToPosition(position);
            // scrollToPosition only brings an item from below into view, so a second step is
            // needed once it has been laid out.
            move = true;
        }

        // This listener does the second step on the next scroll callback while move is set, then
        // clears move so the step runs once.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // 计算要移动的位置
                    int n = position - manager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        // 通过scrollBy移动指定位置
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                }
            }
        });
    }

}
