package com.pritanor.common.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritanor.common.util.Utils;
import com.pritanor.model.protocal.BaseProtocal;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

/**
 * Activity基类: sets the layout from getLayoutRes, binds any ButterKnife fields, then runs
 * initView, initListener and initData in that order. Subclasses handle their own clicks and
 * request results.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseProtocal.IHttpCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Activities with a generated _ViewBinding get their @BindView fields here, before
        // initView reads them. Others are left as they are.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutRes();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听
     */
    public abstract void initListener();

    /**
     * 初始化数据, after the views exist.
     */
    public abstract void initData();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * 检查网络连接; without one a toast asks the user to check it.
     */
    public boolean getNetworkConn() {
        boolean available = Utils.networkAvailable(this);
        if (!available) {
            Global.showToast("请检查网络！");
        }
        return available;
    }

    /**
     * Request results land here unless a subclass overrides them.
     */
    @Override
    public void onSucceccData(String requestType, Message msg) {

    }

    @Override
    public void onFailData(String requestType, String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics (E_UM_NORMAL, set in MApp) count only activities that report
        // resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
