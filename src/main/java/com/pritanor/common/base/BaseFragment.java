package com.pritanor.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanor.model.protocal.BaseProtocal;

/**
 * Fragment基类: inflates getLayoutRes into mRoot and runs initView, initListener and initData
 * each time the view is created, so a fragment that is replaced and shown again rebuilds its
 * views and reloads its data.
 */
public abstract class BaseFragment extends Fragment implements BaseProtocal.IHttpCallBack {
    /**
     * The hosting activity, set on attach.
     */
    protected FragmentActivity mActivity;
    /**
     * 根布局
     */
    protected View mRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutRes(), container, false);
        initView();
        initListener();
        initData();
        return mRoot;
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
     * 初始化数据
     */
    public abstract void initData();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) mRoot.findViewById(id);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {

    }

    @Override
    public void onFailData(String requestType, String msg) {

    }
}
