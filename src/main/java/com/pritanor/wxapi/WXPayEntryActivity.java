/*
 * Receives the WeChat Pay result from the WeChat open SDK and reports it as a PayResultEvent on
 * the default EventBus. Both onCreate and onNewIntent pass the delivered intent to
 * IWXAPI.handleIntent, so either a fresh launch or a redelivery to a live instance ends in onResp.
 * onResp handles only pay responses, posts true or false, then finishes the activity; requests
 * arriving in onReq are ignored.
 */
package com.pritanor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.model.bean.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private TextView tvResult;

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvResult = (TextView) findViewById(R.id.tv_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent instead of the one that
		// first launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Only pay responses are acted on; 0 is success, any other code (-2 cancel, -1 error) a failure.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				// Only success shows a toast; both outcomes post an event before finishing, so
				// subscribers always learn the result of a pay response.
				EventBus.getDefault().post(new PayResultEvent(true));
				finish();
			} else {
				EventBus.getDefault().post(new PayResultEvent(false));
				finish();
			}
		}
	}

}
