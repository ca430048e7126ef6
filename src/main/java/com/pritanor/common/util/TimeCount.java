/*
 * Counts down on a TextView used as a button. While it runs, the view is unclickable and shows the
 * seconds left; when it finishes, the label and clickability come back. Nothing starts until the
 * caller calls start().
 */
package com.pritanor.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {//设置总时间间隔以及时间单位
    private TextView btnGetcode;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btnGetcode) {
        super(millisInFuture, countDownInterval);
        this.btnGetcode = btnGetcode;
    }

    /**
     * 定义间隔的时间回掉方法
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        btnGetcode.setClickable(false);//不可点击
        // Integer division drops the fraction, so 59,999 ms left shows "59 s".
        btnGetcode.setText(millisUntilFinished / 1000 + " s");
        LogUtils.d("ee" + millisUntilFinished / 1000 + " s");
    }

    @Override
    public void onFinish() {
        btnGetcode.setText("获取验证码");
        // Re-enabled only here, so the view stays unclickable while the countdown runs.
        btnGetcode.setClickable(true);
    }
}
