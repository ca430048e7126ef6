/*
 * Pages a selected topic's product list for a fragment in four orders. Each order has its own
 * CommonProtocol method, sort code and page counter. First-page methods reset their counter to 1
 * and load-more methods continue from it, so after each call the counter holds the next page. The
 * topic id is passed on every call and not stored.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;

public class SelectedTopicsListPresenter extends BasePresenter {


    public SelectedTopicsListPresenter(BaseFragment fragment) {
        super(fragment);
    }

    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            baseFragment.onSucceccData(requestType, msg);
        }

        @Override
        public void onFailData(String requestType, String str) {
            baseFragment.onFailData(requestType, str);
        }
    };

    /**
     * Counter n pairs with sort code n, matching the orders named in the method comments.
     */
    int pageNoSort1 = 1;
    int pageNoSort2 = 1;
    int pageNoSort3 = 1;
    int pageNoSort4 = 1;
    int pageSize = 20;
    /**
     * Holds the sort code of the latest request; it is set before each send, so a request never
     * carries another order's code.
     */
    int sort = 1;


    /**
     * 最新 加载第一页
     */
    public void getSelectedTopicsListBeanSort1(int  topicId) {
        pageNoSort1 = 1;
        sort = 1;
        // Page 1 is sent and pageNoSort1 becomes 2, so a following load-more sends page 2.
        mCommonProtocol.getSelectedTopicsListBeanZuiXin(mCallBack, topicId, sort, pageNoSort1++, pageSize);
    }

    /**
     * 最新 加载更多
     */
    public void getMoreSelectedTopicsListBeanSort1(int  topicId) {
        sort = 1;
        mCommonProtocol.getSelectedTopicsListBeanZuiXin(mCallBack, topicId, sort, pageNoSort1++, pageSize);

    }


    /**
     * 销量 加载第一页
     */
    public void getSelectedTopicsListBeanSort2(int  topicId) {
        pageNoSort2 = 1;
        sort = 2;
        mCommonProtocol.getSelectedTopicsListBeanXiaoLiang(mCallBack, topicId, sort, pageNoSort2++, pageSize);
    }

    /**
     * 销量 加载更多
     */
    public void getMoreSelectedTopicsListBeanSort2(int  topicId) {
        sort = 2;
        mCommonProtocol.getSelectedTopicsListBeanXiaoLiang(mCallBack, topicId, sort, pageNoSort2++, pageSize);
    }

    /**
     * 降价 加载第一页
     */
    public void getSelectedTopicsListBeanSort3(int  topicId) {
        pageNoSort3 = 1;
        sort = 3;
        mCommonProtocol.getSelectedTopicsListBeanPriceDown(mCallBack, topicId, sort, pageNoSort3++, pageSize);
    }

    /**
     * 降价 加载更多
     */
    public void getMoreSelectedTopicsListBeanSort3(int  topicId) {
        sort = 3;
        mCommonProtocol.getSelectedTopicsListBeanPriceDown(mCallBack, topicId, sort, pageNoSort3++, pageSize);
    }


    /**
     * 升价 加载第一页
     */
    public void getSelectedTopicsListBeanSort4(int  topicId) {
        pageNoSort4 = 1;
        sort = 4;
        // Sort code 4 goes with the price-up protocol call and pageNoSort4.
        mCommonProtocol.getSelectedTopicsListBeanPriceUp(mCallBack, topicId, sort, pageNoSort4++, pageSize);
    }

    /**
     * 升价 加载更多
     */
    public void getMoreSelectedTopicsListBeanSort4(int  topicId) {
        sort = 4;
        // mCallBack only relays to the fragment, so the counters change only in these request
        // methods.
        mCommonProtocol.getSelectedTopicsListBeanPriceUp(mCallBack, topicId, sort, pageNoSort4++, pageSize);
    }


}
