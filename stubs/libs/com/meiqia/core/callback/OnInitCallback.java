// Stand-in for the Meiqia customer-chat library (not served): result of starting the chat service.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
