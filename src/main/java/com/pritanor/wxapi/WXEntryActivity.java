/*
 * Takes all its callback handling from WXCallbackActivity and adds no code of its own.
 */
package com.pritanor.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
