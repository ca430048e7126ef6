// Stand-in for the Umeng share (U-Share) library (not served): takes the platform keys, which no service here uses; the sign-in and share service is not there.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
