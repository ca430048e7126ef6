/*
 * Routes permission results for SaoYiSaoActivity. Request code 101 calls requestSdcardSuccess when
 * the permission is granted and requestSdcardFailed when it is denied. Any other code is ignored.
 */
package com.pritanor.view.activity;

import com.zhy.m.permission.PermissionProxy;

public class SaoYiSaoActivity$$PermissionProxy implements PermissionProxy<SaoYiSaoActivity> {
    @Override
    public void grant(SaoYiSaoActivity source, int requestCode) {
        switch (requestCode) {
            case 101:
                source.requestSdcardSuccess();
                break;
            default:
        }
    }

    @Override
    public void denied(SaoYiSaoActivity source, int requestCode) {
        switch (requestCode) {
            case 101:
                source.requestSdcardFailed();
                break;
            default:
        }
    }

    @Override
    public void rationale(SaoYiSaoActivity source, int requestCode) {
    }

    /**
     * Reports that no request code needs a rationale step, and rationale above does nothing in any
     * case.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
