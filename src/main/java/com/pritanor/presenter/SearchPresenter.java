/*
 * Pages keyword search results for a fragment under four sort codes, 20 results per page. Each
 * code has its own page counter, so switching sorts does not disturb another sort's position.
 * First-page methods reset their counter to 1 and load-more methods send its current value; both
 * advance it after sending.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;

public class SearchPresenter extends BasePresenter {


    public SearchPresenter(BaseFragment fragment) {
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

    int pageNoSort1 = 1;
    int pageNoSort2 = 1;
    int pageNoSort3 = 1;
    int pageNoSort4 = 1;
    int pageSize = 20;
    /**
     * Records the sort code of the latest request; each method sets it just before sending, so a
     * value never carries over from another sort.
     */
    int sort = 1;


    /**
     * 排序1 加载第一页
     */
    public void getShoesListBeanSort1(String keyWord) {
        // For example, a first search sends page 1 with sort 1 and leaves pageNoSort1 at 2; two
        // load-more calls then send pages 2 and 3.
        pageNoSort1 = 1;
        sort = 1;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort1++, pageSize, sort, keyWord);
    }

    /**
     * 排序1 加载更多
     */
    public void getMoreShoesListBeanSort1(String keyWord) {
        // The keyword is passed on each call and not stored, so the caller must repeat the one it
        // used for the first page.
        sort = 1;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort1++, pageSize, sort, keyWord);
    }

    /**
     * 排序2 加载第一页
     */
    public void getShoesListBeanSort2(String keyWord) {
        pageNoSort2 = 1;
        sort = 2;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort2++, pageSize, sort, keyWord);

    }

    /**
     * 排序2 加载更多
     */
    public void getMoreShoesListBeanSort2(String keyWord) {
        sort = 2;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort2++, pageSize, sort, keyWord);
    }

    /**
     * 排序3 加载第一页
     */
    public void getShoesListBeanSort3(String keyWord) {
        pageNoSort3 = 1;
        sort = 3;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort3++, pageSize, sort, keyWord);
    }

    /**
     * 排序3 加载更多
     */
    public void getMoreShoesListBeanSort3(String keyWord) {
        sort = 3;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort3++, pageSize, sort, keyWord);
    }


    /**
     * 排序4 加载第一页
     */
    public void getShoesListBeanSort4(String keyWord) {
        // The fourth counter is used only with sort code 4.
        pageNoSort4 = 1;
        sort = 4;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort4++, pageSize, sort, keyWord);
    }

    /**
     * 排序4 加载更多
     */
    public void getMoreShoesListBeanSort4(String keyWord) {
        sort = 4;
        mCommonProtocol.getSearchGoodsResult(mCallBack, pageNoSort4++, pageSize, sort, keyWord);
    }


}
