// Stand-in for the Meiqia customer-chat library (not served): the chat service is not there, so starting it fails.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "customer chat service not available");
    }

    /** Look of the chat screen. */
    public static class ui {
        public enum MQTitleGravity {
            LEFT
        }

        public static MQTitleGravity titleGravity;
        public static int backArrowIconResId;
    }
}
