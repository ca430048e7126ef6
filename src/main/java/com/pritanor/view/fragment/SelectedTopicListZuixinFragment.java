/*
 * Shows the newest entries of one topic in a two-column XRecyclerView, with a header holding the
 * topic's image and description and a custom footer. initData reads topicId, then asks
 * CommonProtocol for the topic details and SelectedTopicsListPresenter for the first page. Both
 * replies arrive in onSucceccData, which tells them apart by request type strings ending in
 * topicId. Refresh and load-more post their requests after a 500 ms delay; arrayList is replaced
 * when a reply has what equal to 1 and appended to otherwise. Footer callbacks switch between a
 * loading row and an end-of-list row.
 */
package com.pritanor.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.SelectedTopicsListBean;
import com.pritanor.model.bean.TopicBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.presenter.SelectedTopicsListPresenter;
import com.pritanor.view.activity.SelectedTopicListActivity;
import com.pritanor.view.adapter.SelectedTopicListZuiXinAdapter;

import java.util.ArrayList;

public class SelectedTopicListZuixinFragment extends BaseFragment {

    private XRecyclerView rvZuixin;

    /**
     * Footer parts assigned in setFoot and shown or hidden by the footer callbacks.
     */
    private LinearLayout layout_loading;
    private RelativeLayout layout_cancel;
    private SimpleViewSwitcher mProgressBar;

    private SelectedTopicListZuiXinAdapter mSelectedTopicListZuiXinAdapter;
    private SelectedTopicsListPresenter mSelectedTopicsListPresenter;
    private CommonProtocol mCommonProtocol;
    private ImageView imageTitle;
    private TextView textContent,text_back;
    private TextView tvNoMore;
    FloatingActionButton fab_top;
    private SpringView springviewWomenZuixin;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zuixin_x;
    }

    @Override
    public void initView() {
        fab_top = (FloatingActionButton) findView(R.id.fab_top);
        rvZuixin = (XRecyclerView)findView(R.id.rv_zuixin);
        initRecyclerView();

    }
    private void initRecyclerView() {
        rvZuixin.setLayoutManager(new GridLayoutManager(Global.mContext, 2, GridLayoutManager.VERTICAL, false));
        // Uses the same style id 23 that setFoot gives the footer indicator.
        rvZuixin.setRefreshProgressStyle(23);
        rvZuixin.setLoadingMoreProgressStyle(23);

        // Inflated against the activity's content view only for layout parameters and not attached
        // to it; its views are filled in when the topic reply arrives.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.recyclerview_selected_topic_list_zuixing, (ViewGroup) mActivity.findViewById(android.R.id.content), false);
        imageTitle = (ImageView) header.findViewById(R.id.image_title);
        textContent = (TextView) header.findViewById(R.id.text_content);
        text_back = (TextView) header.findViewById(R.id.text_back);
        rvZuixin.addHeaderView(header);
        // Header and footer are installed before setAdapter.
        setFoot();
        rvZuixin.setLimitNumberToCallLoadMore(2);
        mSelectedTopicListZuiXinAdapter = new SelectedTopicListZuiXinAdapter(mActivity, null);
        rvZuixin.setAdapter(mSelectedTopicListZuiXinAdapter);
        rvZuixin.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resets the end-of-list state so load-more can run again once the refreshed list
                // is shown.
                rvZuixin.setNoMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The list is emptied before the first page is asked for; a reply with
                        // what equal to 1 then replaces it with a new list.
                        if (arrayList != null) {
                            arrayList.clear();
                        }
                        mSelectedTopicsListPresenter.getSelectedTopicsListBeanSort1(topicId);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the next page; its reply is appended unless it carries what
                        // equal to 1.
                        mSelectedTopicsListPresenter.getMoreSelectedTopicsListBeanSort1(topicId);
                    }
                }, 500);
            }
        });
    }


    private void setFoot() {
        // Inflated with no parent; setFootView below attaches it to the list.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footer, null);
        layout_loading = (LinearLayout) footerView.findViewById(R.id.layout);
        layout_cancel = (RelativeLayout) footerView.findViewById(R.id.layout_cancel);
        mProgressBar = (SimpleViewSwitcher) footerView.findViewById(R.id.listview_header_progressbar1);

        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getActivity());
        progressView.setIndicatorColor(0xffB5B5B5);
        progressView.setIndicatorId(23);
        // The grey indicator becomes the content of the footer's progress switcher.
        mProgressBar.setView(progressView);

        rvZuixin.setFootView(footerView, new CustomFooterViewCallBack() {

            @Override
            public void onLoadingMore(View yourFooterView) {
                // While loading, the loading row is shown and the end row hidden.
                layout_cancel.setVisibility(View.INVISIBLE);
                layout_loading.setVisibility(View.VISIBLE);
            }
            // Nothing happens on completion, so the footer keeps whatever visibility it last had.
            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }
            @Override
            public void onSetNoMore(View yourFooterView, boolean isSetNoMore) {
                // "No more" shows only the end row, and resetting it hides both rows.
                if (isSetNoMore) {
                    layout_cancel.setVisibility(View.VISIBLE);
                    layout_loading.setVisibility(View.INVISIBLE);
                } else {
                    layout_cancel.setVisibility(View.INVISIBLE);
                    layout_loading.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    @Override
    public void initListener() {
        Utils.gotoTop(fab_top, rvZuixin);
    }

    /**
     * Used for both requests and to match their reply request types.
     */
    private int topicId;
    private String timage;
    /**
     * Rows shown so far; replaced with a new list, not cleared, whenever a reply has what equal to
     * 1.
     */
    private ArrayList arrayList;
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        topicId = bundle.getInt("topicId");
        timage = bundle.getString("timage");
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Topic details and the first page are requested together; onSucceccData does not depend
        // on which reply comes first.
        mCommonProtocol.getTopic(this, topicId);

        mSelectedTopicsListPresenter = new SelectedTopicsListPresenter(this);
        mSelectedTopicsListPresenter.getSelectedTopicsListBeanSort1(topicId);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The type carries topicId, so with topicId 7 only "selected_topisc_type_zuixin7" matches
        // and replies for other topics are ignored.
        if (requestType.equals("selected_topisc_type_zuixin" + topicId)) {
            // Both indicators end before the data is handled, whichever request this reply
            // answers.
            rvZuixin.refreshComplete();
            rvZuixin.loadMoreComplete();
            if (msg.what == 1) {
                arrayList = new ArrayList();
            }

            SelectedTopicsListBean selectedTopicsListBean = (SelectedTopicsListBean) msg.obj;
            arrayList.addAll(selectedTopicsListBean.getData().getList());
            // An empty page marks the end, and onSetNoMore then shows the end row.
            if (selectedTopicsListBean.getData().getList().size() == 0) {
                rvZuixin.setNoMore(true);
            }
            mSelectedTopicListZuiXinAdapter.setDatas(arrayList);

        } else if (requestType.equals("get_topic" + topicId)) {
            // The host must be SelectedTopicListActivity, which receives the topic title.
            TopicBean topicBean = (TopicBean) msg.obj;
            ((SelectedTopicListActivity) mActivity).setTitle(topicBean.getData().getTitle());

            // An empty or null description hides both text views instead of showing blank text.
            if (TextUtils.isEmpty(topicBean.getData().getDesc())) {
                textContent.setVisibility(View.GONE);
                text_back.setVisibility(View.GONE);
            } else {
                textContent.setVisibility(View.VISIBLE);
                text_back.setVisibility(View.VISIBLE);
                textContent.setText("　　" + topicBean.getData().getDesc());
            }

            String image = topicBean.getData().getImage();
            // The header image is loaded only when the address contains "jpg" or "png"; otherwise
            // imageTitle keeps its layout default.
            if (image.contains("jpg") || image.contains("png")) {
                ImageLoader.imageLoaderHori(imageTitle, topicBean.getData().getImage());

            }
        }
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        // A failure only ends the indicators, leaving the list and the end-of-list state
        // unchanged.
        rvZuixin.refreshComplete();
        rvZuixin.loadMoreComplete();
    }

}
