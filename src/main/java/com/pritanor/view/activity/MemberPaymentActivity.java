/*
 * Pays for a membership renewal with either Alipay or WeChat. Each button asks the server through
 * CommonProtocol for payment parameters. onSucceccData receives a bean typed by request type and,
 * when its status is 10, starts the matching SDK on a background thread. Alipay's payV2 returns
 * the result directly, and that result is posted to mHandler on the main thread. WeChat's result
 * arrives later as a PayResultEvent over EventBus; the activity registers for it in onCreate and
 * unregisters in onDestroy. Both success paths set RESULT_OK and finish.
 */
package com.pritanor.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.AliInfoVipXvFeiBean;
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

/**
 * Describe 会员购卡支付界面
 */
public class MemberPaymentActivity extends BaseActivity {
    //会员购卡支付
    private ImageView imagebuttonBack;
    private LinearLayout llMyOrder;
    private RelativeLayout rllOrder;
    private TextView tvMyOrder;
    private Button zhifubaopay;
    private Button weixinpay;
    private RelativeLayout rllTitle;
    private TextView tvResult;
    private IWXAPI api;
    private CommonProtocol mCommonProtocol;
    /**
     * This is the Message.what tag for Alipay results, which is how mHandler recognises them; it
     * is the only tag sent in this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private WeChatPayInfo weChatPayInfo;
    private Gson gson;
    private AliInfoVipXvFeiBean ali;
    //初始化布局控件监听事件
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebuttonBack:
                    finish();
                    break;
                case R.id.zhifubaopay:
                    //支付宝支付
                    aliPay();
                    break;
                case R.id.weixinpay:
//                    微信支付判断
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(MemberPaymentActivity.this, null);
                    boolean appInstalled = msgApi.isWXAppInstalled();
                    if (!appInstalled) {
                        Toast.makeText(MemberPaymentActivity.this, "微信未安装", Toast.LENGTH_SHORT).show();
                    } else {
                        // The supported API level of the installed WeChat app must be at least the
                        // SDK's minimum level for payment. If it is lower, a toast is shown and no
                        // request is made.
                        boolean wxAppSupportAPI = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                        if (!wxAppSupportAPI) {
                            Toast.makeText(MemberPaymentActivity.this, "微信版本过低", Toast.LENGTH_SHORT).show();
                        } else {
                            //微信支付
                            wechatPay();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void wechatPay() {
        // The protocol object is created lazily because initData leaves it unset, and later taps
        // reuse the same instance.
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // The reply comes back to onSucceccData with request type hui_yuan_xv_fei_weixin.
        mCommonProtocol.huiYunXvFeiWeiXin(this, this);
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // The reply comes back to onSucceccData with request type hui_yuan_xv_fei_ali.
        mCommonProtocol.huiYunXvFeiAli(this, this);
    }

    /**
     * This stays empty because initListener attaches mClickListener to every button.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_memberpayment;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebuttonBack);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        rllOrder = (RelativeLayout) findViewById(R.id.rll_order);
        llMyOrder = (LinearLayout) findViewById(R.id.ll_my_order);
        tvMyOrder = (TextView) findViewById(R.id.tv_my_order);
        zhifubaopay = (Button) findViewById(R.id.zhifubaopay);
        weixinpay = (Button) findViewById(R.id.weixinpay);
        tvResult = (TextView) findViewById(R.id.tv_result);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initListener() {
        //初始化布局控件监听事件
        imagebuttonBack.setOnClickListener(mClickListener);
//      支付宝支付
        zhifubaopay.setOnClickListener(mClickListener);
//        微信支付
        weixinpay.setOnClickListener(mClickListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The casts below rely on the protocol putting the matching bean type in msg.obj for each
        // request type. Any status other than 10 is ignored without feedback to the user.
        if (requestType.equals("hui_yuan_xv_fei_ali")) {
            ali = (AliInfoVipXvFeiBean) msg.obj;
            int status = ali.getStatus();
            if (status == 10) {
                //调起支付宝
                goToAlipay();
            }
        }
        if (requestType.equals("hui_yuan_xv_fei_weixin")) {
            // The bean is kept in a field because goToWeChatPay reads it later from its own
            // thread.
            weChatPayInfo = (WeChatPayInfo) msg.obj;
            int status = weChatPayInfo.getStatus();
            if (status == 10) {
                goToWeChatPay();
            }
        }
    }

    /**
     * 获取服务器返回的数据调起微信支付 //toast 提示
     */
    private void goToWeChatPay() {
        //获取服务器返回的数据调起微信支付
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The data bean goes through Gson and back into a JSONObject so its fields can
                    // be read by their serialized key names. A missing key throws JSONException
                    // and is caught below.
                    final WeChatPayInfo.DataBean data = weChatPayInfo.getData();
                    if (gson == null) {
                        gson = new Gson();
                    }
                    String content = gson.toJson(data);
                    JSONObject json = new JSONObject(content);
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.nonceStr = json.getString("noncestr");
                    req.packageValue = json.getString("package");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.sign = json.getString("sign");
                    req.timeStamp = json.getString("timestamp");
                    // This uses the api registered with the app id in onCreate, and the payment
                    // outcome later arrives as a PayResultEvent.
                    api.sendReq(req);
                } catch (Exception e) {
                    // This catches every exception from the block above, including a null data
                    // bean. The message is logged and then shown as a toast on the main thread.
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    final String error = e.getMessage();
                    //Toast需在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MemberPaymentActivity.this, "异常：" + error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取服务器返回的数据调起支付宝支付 //toast 提示
     */
    private void goToAlipay() {
        //获取服务器返回的数据调起支付宝支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why this runs
                // on a worker thread and hands its result to mHandler.
                PayTask alipay = new PayTask(MemberPaymentActivity.this);
                // The order string comes from the ali field, which onSucceccData set before
                // calling goToAlipay.
                Map<String, String> result = alipay.payV2(ali.getData().getResultData(), true);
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

    //    支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Message.obj is an Object, so it is cast back to the map that payRunnable
                    // stored there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MemberPaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MemberPaymentActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(MemberPaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        初始化微信api
        api = WXAPIFactory.createWXAPI(this, null);
        // Registering the app id on this instance is what lets goToWeChatPay send requests through
        // it.
        api.registerApp("YOUR_WECHAT_APP_ID");
        //widget初始化
        initView();
        // Registration is what lets reciverPayEvent receive WeChat results, and it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    //    接受微信支付返回的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciverPayEvent(PayResultEvent resultEvent) {
        // When the event reports success the screen closes with RESULT_OK. Otherwise a cancel
        // toast is shown and the user stays on this screen.
        boolean isSuccese = resultEvent.isSuccese;
        if (isSuccese) {
            Intent intent = new Intent();
            intent.putExtra("result", "支付成功");
            setResult(RESULT_OK);
            finish();
        } else {
            Global.showToast("取消支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
