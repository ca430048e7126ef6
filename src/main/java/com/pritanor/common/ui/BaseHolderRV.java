package com.pritanor.common.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的ViewHolder基类. The constructor inflates layoutRes and sets context and adapter
 * before onFindViews runs. Each bind stores the item in bean before onRefreshView, and a tap on
 * the row calls onItemClick with the bound item.
 */
public abstract class BaseHolderRV<T> extends RecyclerView.ViewHolder {
    protected Context context;
    protected BaseAdapterRV<T> adapter;
    /**
     * The item bound last.
     */
    protected T bean;
    private int position;

    public BaseHolderRV(Context context, ViewGroup parent, BaseAdapterRV<T> adapter, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.context = context;
        this.adapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position, bean);
            }
        });
        onFindViews(itemView);
    }

    /**
     * Called by the adapter for each bind.
     */
    public void setData(T bean, int position) {
        this.bean = bean;
        this.position = position;
        onRefreshView(bean, position);
    }

    /**
     * 查找控件, once per holder.
     */
    public abstract void onFindViews(View itemView);

    /**
     * 刷新控件, on every bind.
     */
    protected abstract void onRefreshView(T bean, int position);

    /**
     * 条目点击
     */
    protected void onItemClick(View itemView, int position, T bean) {

    }
}
