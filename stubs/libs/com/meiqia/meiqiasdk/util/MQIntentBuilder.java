// Stand-in for the Meiqia customer-chat library (not served): builds the Intent of the chat screen stand-in, which says chat is not available.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.ChatUnavailableActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        return this;
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        return this;
    }

    public Intent build() {
        return new Intent(context, ChatUnavailableActivity.class);
    }
}
