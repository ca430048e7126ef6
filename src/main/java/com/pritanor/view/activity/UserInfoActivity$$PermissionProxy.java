/*
 * Routes the permission results for UserInfoActivity by request code. Code 101 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied. Any other code is
 * ignored.
 */
package com.pritanor.view.activity;

import com.zhy.m.permission.PermissionProxy;

public class UserInfoActivity$$PermissionProxy implements PermissionProxy<UserInfoActivity> {



    @Override
    public void denied(final UserInfoActivity source, int requestCode) {
        switch (requestCode) {
            case 101:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }


    @Override
    public void grant(final UserInfoActivity source, int requestCode) {
        switch (requestCode) {
            case 101:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }


    @Override
    public void rationale(final UserInfoActivity source, final int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false reports that no rationale is needed for any request code.
        return false;
    }
}
