// Stand-in for the Umeng share (U-Share) library (not served): takes the sign-in option, which no service here uses.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
