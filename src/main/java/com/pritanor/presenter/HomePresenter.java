/*
 * Drives the home screen fragment: it forwards requests for each home section and pages the
 * product list 10 items at a time. pageNo holds the next page to ask for. It advances as each
 * product-list request is sent and steps back in mCallBack when a request of type
 * products_list_type fails.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;

public class HomePresenter extends BasePresenter {

    public HomePresenter(BaseFragment fragment) {
        super(fragment);
    }

    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            baseFragment.onSucceccData(requestType, msg);
        }

        @Override
        public void onFailData(String requestType, String str) {
            // Only this exact type rolls back; failures of the section requests leave pageNo
            // alone. For example, after page 2 is sent pageNo is 3, and if that request fails it
            // returns to 2.
            if (requestType.equals("products_list_type")) {
                pageNo--;
            }
            baseFragment.onFailData(requestType, str);
        }
    };

    int pageNo = 1;
    int pageSize = 10;

    /***
     * 统一 获取广告位置
     */

    public void getMainADBean() {
        mCommonProtocol.getMainAdBean(mCallBack);
    }


    /***
     * 每周精挑
     */
    public void getWeeklySelectionBean() {
        mCommonProtocol.getWeeklySelectionBean(mCallBack);
    }


    /***
     * 推荐品牌
     */
    public void getRecommendedBrandBean() {
        mCommonProtocol.getRecommendedBrandBean(mCallBack);

    }

    /**
     * 精选专题
     */
    public void getSelectedTopicBean() {
        mCommonProtocol.getSelectedTopicBean(mCallBack);

    }


    /**
     * 人群入口
     */
    public void getCrowdList() {
        mCommonProtocol.getHomeCrowd(mCallBack);
    }


    /**
     * 今日爆款ad
     */
    public void getHotSaleAdBean() {
        mCommonProtocol.getHotSaleAdBean(mCallBack);
    }


    /***
     * 设计师商城
     */
    public void getDesignerMallList() {
        mCommonProtocol.getDesignerMallList(mCallBack);


    }

    /**
     * 首页商品列表
     */
    public void getProductsListBean() {
        // Resetting here restarts paging on a refresh: page 1 is sent and pageNo becomes 2,
        // whatever page earlier load-more calls had reached.
        pageNo = 1;
        mCommonProtocol.getProductsListBean(mCallBack, pageNo++, pageSize);

    }


    /**
     * 首页商品列表 loadMore
     */
    public void getMoreProductsListBean() {
        // The counter advances when the request is issued; a failed page steps it back in
        // mCallBack, so the next call asks for that page again.
        mCommonProtocol.getProductsListBean(mCallBack, pageNo++, pageSize);

    }


}
