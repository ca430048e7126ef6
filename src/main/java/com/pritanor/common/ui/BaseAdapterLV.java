/*
 * Feeds ListView or GridView rows from listData through holders that subclasses create. getView
 * makes a holder only when no recycled view arrives, and that holder builds the row and shows its
 * first item itself. The holder is stored as the row's tag, so a recycled row skips creation and
 * only rebinds.
 */
package com.pritanor.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView适配器基类. A new row builds its holder, which is kept as the view's tag; a
 * reused row only gets the new item and position. listData may be null.
 */
public abstract class BaseAdapterLV<T> extends BaseAdapter {
    protected Context context;
    protected List<T> listData;

    public BaseAdapterLV(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setDatas(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolderLV<T> holder;
        T bean = getItem(position);
        if (convertView == null) {
            holder = createViewHolder(context, parent, bean, position);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            // Every row this adapter returns was tagged with its holder when it was created, which
            // is what makes this cast hold.
            holder = (BaseHolderLV<T>) convertView.getTag();
            holder.setData(bean, position);
        }
        return convertView;
    }

    public abstract BaseHolderLV<T> createViewHolder(Context context, ViewGroup parent, T bean, int position);
}
