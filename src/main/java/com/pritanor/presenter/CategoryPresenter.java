/*
 * Forwards category requests for a fragment and relays their results back to it. It keeps no
 * paging state, so callers pass the page number and size themselves.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;

public class CategoryPresenter extends BasePresenter {
    public CategoryPresenter(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * Relies on baseFragment, which the only constructor here always sets.
     */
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

    public void getCategoryBean(int pageNo, int pageSize, int catId, int sort) {
        mCommonProtocol.getCategoryBean(mCallBack, pageNo, pageSize, catId, sort);
    }

    public void getRootCategorysBean() {
        mCommonProtocol.getRootCategorysBean(mCallBack);
    }


    /**
     * Reuses mCallBack, so results of all three requests reach the same fragment methods.
     */
    public void getChildCategoryBean(int catId) {
        mCommonProtocol.getChildCategoryList(mCallBack, catId);
    }

}
