/*
 * Routes runtime permission results for GoodsDetailActivity by request code: code 1002 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, and any other code is
 * ignored.
 */
package com.pritanor.view.activity;

import com.zhy.m.permission.PermissionProxy;

public class GoodsDetailActivity$$PermissionProxy implements PermissionProxy<GoodsDetailActivity> {

    @Override
    public void grant(GoodsDetailActivity source, int requestCode) {
        switch (requestCode) {
            case 1002:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }

    }

    @Override
    public void denied(GoodsDetailActivity source, int requestCode) {
        switch (requestCode) {
            case 1002:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }

    }

    @Override
    public void rationale(GoodsDetailActivity source, int requestCode) {
        switch (requestCode) {

            default:
                break;
        }
    }

    /**
     * Returns false for every code, so rationale is never reached through this proxy.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {

            default:
                return false;
        }
    }
}
