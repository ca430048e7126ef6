/*
 * Routes MPermissions results for MemberVipActivity by request code. Only code 1002 is handled: a
 * grant calls requestSdcardSuccess and a denial calls requestSdcardFailed. Other codes are
 * ignored, and no rationale is ever shown because needShowRationale returns false.
 */
package com.pritanor.view.activity;

import com.zhy.m.permission.PermissionProxy;

public class MemberVipActivity$$PermissionProxy implements PermissionProxy<MemberVipActivity> {
  @Override
  public void grant(MemberVipActivity source, int requestCode) {
    switch (requestCode) {
      case 1002:
        source.requestSdcardSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MemberVipActivity source, int requestCode) {
    switch (requestCode) {
      case 1002:
        source.requestSdcardFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MemberVipActivity source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
