/*
 * Loads paged child-category product lists for a fragment under five sort codes, with a separate
 * page counter per code so each one resumes where it left off. Each first-page method resets its
 * counter and requests page 1, and each load-more method requests the counter's current value.
 * Both post-increment, so after any call the counter holds the next page to ask for.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;

public class ChildCategoryPresenter extends BasePresenter {

    public ChildCategoryPresenter(BaseFragment fragment) {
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
     * Counters pair with sort codes as follows: pageNoSort1 with 1, pageNoSort2 with 2,
     * pageNoSort5 with 3, pageNoSort3 with 4, and pageNoSort4 with 5.
     */
    int pageNoSort1 = 1;
    int pageNoSort2 = 1;
    int pageNoSort3 = 1;
    int pageNoSort4 = 1;
    int pageNoSort5 = 1;
    /**
     * Fixed page size sent with every request here.
     */
    int pageSize = 20;


    /**
     * 排序1 加载第一页
     */
    public void getChildCategoryListBeanSort1(String childCategory, int catId) {
        // Reset, then post-increment: page 1 is sent and the counter becomes 2, so the next
        // load-more asks for page 2.
        pageNoSort1 = 1;
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort1++, pageSize,1);

    }

    /**
     * 排序1 加载更多
     */
    public void getMoreChildCategoryListBeanSort1(String childCategory, int catId) {
        // Sends the stored page, then advances it; called before any first-page call, this sends
        // page 1, since every counter starts at 1.
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort1++, pageSize,1);
    }

    /**
     * 排序2 加载第一页
     */
    public void getChildCategoryListBeanSort2(String childCategory, int catId) {
        pageNoSort2 = 1;
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort2++, pageSize,2);
    }

    /**
     * 排序2 加载更多
     */
    public void getMoreChildCategoryListBeanSort2(String childCategory, int catId) {
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort2++, pageSize,2);
    }

    /**
     * 排序3 加载第一页
     */
    public void getChildCategoryListBeanSortRecomm(String childCategory, int catId) {
        // Sort code 3 uses the fifth counter.
        pageNoSort5 = 1;
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort5++, pageSize,3);
    }

    /**
     * 排序3 加载更多
     */
    public void getMoreChildCategoryListBeanSortRecomm(String childCategory, int catId) {
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort5++, pageSize,3);
    }

    /**
     * 排序4 加载第一页
     */
    public void getChildCategoryListBeanSort3(String childCategory, int catId) {
        // The method named Sort3 sends sort code 4 with pageNoSort3.
        pageNoSort3 = 1;
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort3++, pageSize,4);
    }

    /**
     * 排序4 加载更多
     */
    public void getMoreChildCategoryListBeanSort3(String childCategory, int catId) {
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort3++, pageSize,4);
    }


    /**
     * 排序5 加载第一页
     */
    public void getChildCategoryListBeanSort4(String childCategory, int catId) {
        // The method named Sort4 sends sort code 5 with pageNoSort4.
        pageNoSort4 = 1;
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort4++, pageSize,5);
    }

    /**
     * 排序5 加载更多
     */
    public void getMoreChildCategoryListBeanSort4(String childCategory, int catId) {
        mCommonProtocol.getRightCategoryChild(mCallBack, childCategory, catId, pageNoSort4++, pageSize,5);
    }


}
