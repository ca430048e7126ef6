package com.pritanor.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView条目的holder基类. The constructor sets the fields, builds the row with onCreateView and
 * shows the given item; setData shows another item in the same row.
 */
public abstract class BaseHolderLV<T> {
    protected Context context;
    private View mRootView;

    public BaseHolderLV(Context context, ViewGroup parent, BaseAdapterLV<T> adapter, int position, T bean) {
        this.context = context;
        mRootView = onCreateView(context, parent);
        setData(bean, position);
    }

    public View getRootView() {
        return mRootView;
    }

    public void setData(T bean, int position) {
        onRefreshView(bean, position);
    }

    /**
     * 创建条目布局, once per row.
     */
    public abstract View onCreateView(Context context, ViewGroup parent);

    /**
     * 刷新条目
     */
    protected abstract void onRefreshView(T bean, int position);
}
