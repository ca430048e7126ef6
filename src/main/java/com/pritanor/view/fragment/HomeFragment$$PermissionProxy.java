/*
 * Routes the permission library's callbacks to HomeFragment: a grant or denial for request code
 * 100 calls the camera success or failure method, other codes are ignored, and no rationale is
 * ever asked for.
 */
package com.pritanor.view.fragment;

import com.zhy.m.permission.PermissionProxy;

public class HomeFragment$$PermissionProxy implements PermissionProxy<HomeFragment> {

    @Override
    public void grant(HomeFragment source, int requestCode) {
        switch (requestCode) {
            case 100:
                // 100 must stay equal to HomeFragment's camera request code.
                source.requestCameraSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(HomeFragment source, int requestCode) {
        switch (requestCode) {
            case 100:
                source.requestCameraFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(HomeFragment source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
