/*
 * Base class for the screen presenters. Each presenter holds the screen that created it and its
 * own CommonProtocol for issuing requests. iHttpCallBack relays request results back to that
 * screen, while subclasses define their own callbacks for their own requests.
 */
package com.pritanor.presenter;

import android.os.Message;

import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;

public class BasePresenter {

    /**
     * One per presenter, created in either constructor.
     */
    protected CommonProtocol mCommonProtocol;
    protected BaseFragment baseFragment;
    protected BaseActivity baseActivity;

    public BasePresenter(BaseFragment fragment) {
        baseFragment = fragment;
        mCommonProtocol = new CommonProtocol();
    }

    public BasePresenter(BaseActivity activity) {
        baseActivity = activity;
        mCommonProtocol = new CommonProtocol();
    }

    /**
     * Public so it can be handed to requests made outside a subclass; it null-checks both screen
     * fields, so it works whichever constructor was used.
     */
    public BaseProtocal.IHttpCallBack iHttpCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            // only one of fragment / activity is set, depending on the constructor
            if (baseFragment != null) {
                baseFragment.onSucceccData(requestType, msg);
            }
            if (baseActivity != null) {
                baseActivity.onSucceccData(requestType, msg);
            }

        }

        @Override
        public void onFailData(String requestType, String str) {
            if (baseFragment != null) {
                baseFragment.onFailData(requestType, str);
            }
            if (baseActivity != null) {
                baseActivity.onFailData(requestType, str);
            }
        }
    };

}
