/*
 * Backs a designer page in an activity: it loads designer info, follows a designer, and pages that
 * designer's goods 10 per request. pageNo holds the next page to ask for. mCallBack steps it back
 * when a request whose type starts with designer_goods_type fails, so the next load-more asks for
 * the same page again.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.protocal.BaseProtocal;

public class RecommendedBrandPresenter extends BasePresenter {
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            baseActivity.onSucceccData(requestType, msg);
        }

        @Override
        public void onFailData(String requestType, String str) {
            // Uses startsWith rather than equals, so any type that begins with this prefix rolls
            // the page back.
            if (requestType.startsWith("designer_goods_type")) {
                pageNo--;
            }
            baseActivity.onFailData(requestType, str);

        }
    };

    public RecommendedBrandPresenter(BaseActivity activity) {
        super(activity);
    }

    int pageNo = 1;
    int pageSize = 10;

    /**
     * 设计师信息
     */
    public void getDesignerInfosBean(int  desigId) {


        mCommonProtocol.getDesignerInfosBean(mCallBack, desigId);
    }

    /**
     * 关注设计师
     */
    public void collectDesig(int  desigId) {
        mCommonProtocol.collectDesig(mCallBack, desigId);
    }

    /**
     * 设计师商品
     */
    public void getDesignerGoodsList(int  desigId) {
        // Resets to page 1 for a new designer or a refresh: page 1 is sent and pageNo becomes 2.
        pageNo = 1;
        mCommonProtocol.getDesignerGoodsListBean(mCallBack, desigId, pageNo++, pageSize);
    }

    /**
     * 设计师商品loadmore
     */
    public void getMoreDesignerGoodsList(int  desigId) {
        mCommonProtocol.getDesignerGoodsListBean(mCallBack, desigId, pageNo++, pageSize);
    }



}
