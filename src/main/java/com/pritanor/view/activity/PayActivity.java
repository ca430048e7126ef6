/*
 * Lets the user pick Alipay or WeChat Pay for one order and starts the chosen payment. initData
 * reads the order number and amount from the launching Intent, and the pay button asks
 * CommonProtocol for a signed payment request. onSucceccData parses the JSON reply with Gson and
 * hands it to the matching SDK on a background thread. An Alipay result comes back through
 * mHandler on the main thread, and a PayResultEvent arrives through EventBus. On success, either
 * path sets RESULT_OK with a "result" extra and finishes.
 */
package com.pritanor.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.PayInfoBean;
import com.pritanor.model.bean.PayResultEvent;
import com.pritanor.model.bean.WeChatPayInfo;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private RelativeLayout rllZhifubao;
    private CommonProtocol mCommonProtocol;
    private ImageView ivZhifubao;
    private ImageView imageButtonZhifubao;
    private RelativeLayout rllWeixin;
    private ImageView ivWeixin;
    private ImageView imageButtonWeixin;
    private TextView tvGotoZhifu;
    private String orderSn;
    private double momey;
    /**
     * alipay and wechatpay start as true and false, and every listener assigns them as an opposite
     * pair, so exactly one payment method is selected at any time.
     */
    private boolean alipay =true;
    private boolean wechatpay =false;
    private TextView tvTotalAmount;
    private Gson gson;
    private PayInfoBean payInfoBean;
    /**
     * The what value that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private WeChatPayInfo weChatPayInfo;
    /**
     * Created and registered in onCreate and used by goToWeChatPay to send the request. It is
     * separate from the instance the pay button builds for its install and version checks.
     */
    private IWXAPI api;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("result","支付成功");
                        PayActivity.this.setResult(RESULT_OK, intent);
                        PayActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        rllZhifubao = (RelativeLayout) findViewById(R.id.rll_zhifubao);
        ivZhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        imageButtonZhifubao = (ImageView) findViewById(R.id.imageButton_zhifubao);
        rllWeixin = (RelativeLayout) findViewById(R.id.rll_weixin);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        imageButtonWeixin = (ImageView) findViewById(R.id.imageButton_weixin);
        tvGotoZhifu = (TextView) findViewById(R.id.tv_goto_zhifu);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        // Syncs the check icons with the default selection, which is Alipay.
        initPaySeleted();
    }

    /**
     * Mirrors the two flags onto the icons' selected state; call it after every change to the
     * flags.
     */
    private void initPaySeleted() {

        imageButtonZhifubao.setSelected(alipay);
        imageButtonWeixin.setSelected(wechatpay);
    }

    @Override
    public void initListener() {
        rllZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the Alipay row flips the choice, so a tap while Alipay is already
                // selected switches to WeChat instead of keeping Alipay.
                if (alipay){
                    alipay =false;
                    wechatpay =true;
                    initPaySeleted();
                }else {
                    alipay =true;
                    wechatpay =false;
                    initPaySeleted();
                }

            }
        });
        rllWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the WeChat row: a tap while WeChat is already chosen moves the
                // selection back to Alipay.
                if (wechatpay){
                    alipay =true;
                    wechatpay =false;
                    initPaySeleted();
                }else {

                    alipay =false;
                    wechatpay =true;
                    initPaySeleted();
                }
            }
        });
        tvGotoZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the flags are always opposite, one of these branches runs. No WeChat
                // request is sent unless the app is installed and supports payment.
                if (alipay){
                    goToGetAlipaySign();
                }else if(wechatpay){
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                    boolean installed = iwxapi.isWXAppInstalled();
                    if (!installed){
                        Toast.makeText(PayActivity.this, "微信未安装", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Compares the installed app's supported API level with the minimum the SDK
                    // requires for payments.
                    if (iwxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        Toast.makeText(PayActivity.this, "微信版本过低", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goToGetWeChatPaySign();
                }
            }
        });
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.this.finish();
            }
        });
    }

    private void goToGetWeChatPaySign() {
        // Depends on mCommonProtocol from initData; the reply tagged wechat_pay_type is handled in
        // onSucceccData.
        mCommonProtocol.getWeChatPaySign(PayActivity.this,orderSn,PayActivity.this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderSn = intent.getStringExtra("orderSn");
        // Falls back to 0 if the extra is missing. The value is shown by string concatenation, so
        // 25.0 appears as "25.0".
        momey = intent.getDoubleExtra("momey", 0);
        tvTotalAmount.setText(momey +"");
        // Must exist before the pay button can send either sign request.
        mCommonProtocol = new CommonProtocol();

    }

    private void goToGetAlipaySign() {
        mCommonProtocol.getAlipaySign(PayActivity.this,orderSn,PayActivity.this);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        try {
            // Each response type is checked on its own. A parse failure or a null getData() throws
            // and lands in the catch below, which leaves the screen unchanged.
            if (requestType.equals("alipay_type")) {
                String data = (String) msg.obj;
                if (gson == null) {
                    gson = new Gson();
                }
                payInfoBean = gson.fromJson(data,PayInfoBean.class);
                // Starts Alipay only when the reply carries a payInfo string.
                if (payInfoBean.getData().getPayInfo() != null) {
                    goToAlipay();
                }
            }
            if (requestType.equals("wechat_pay_type")) {
                String data = (String) msg.obj;
                if (gson == null) {
                    gson = new Gson();
                }
                weChatPayInfo = gson.fromJson(data,WeChatPayInfo.class);
                if (weChatPayInfo.getData() != null) {
                    goToWeChatPay();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailData(String requestType, String data) {

    }
    private void goToWeChatPay(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Serializes the DataBean back to JSON so its values can be read by key. Its
                    // serialized names must be appid, noncestr, package, partnerid, prepayid, sign
                    // and timestamp; otherwise getString throws and the error toast is shown.
                    WeChatPayInfo.DataBean data = weChatPayInfo.getData();
                    if (gson == null) {
                        gson = new Gson();
                    }
                    String toJson = gson.toJson(data);
                    JSONObject json = new JSONObject(toJson);

                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.nonceStr = json.getString("noncestr");
                    req.packageValue = json.getString("package");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.sign = json.getString("sign");
                    req.timeStamp = json.getString("timestamp");
                    // Only dispatches the request; no payment outcome is read in this method.
                    api.sendReq(req);
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    final String errorMessage = e.getMessage();
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PayActivity.this, "异常：" + errorMessage,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

    }
    private void goToAlipay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why this runs off the main
                // thread. Its result map is then posted to mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfoBean.getData().getPayInfo(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application-wide context held in Global rather than this activity.
        api = WXAPIFactory.createWXAPI(Global.mContext, null);

        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        initView();
        // Paired with unregister in onDestroy; without this call, reciverPayEvent never fires.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciverPayEvent(PayResultEvent resultEvent) {
        boolean isSuccese = resultEvent.isSuccese;
        if (isSuccese) {
            Intent intent = new Intent();
            intent.putExtra("result","支付成功");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Global.showToast("取消支付");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so EventBus no longer holds or calls this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
