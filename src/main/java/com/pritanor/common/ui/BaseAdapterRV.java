package com.pritanor.common.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器基类. Subclasses only create holders; binding hands each holder its item and
 * position. listData may be null, which shows an empty list.
 */
public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter<BaseHolderRV<T>> {
    protected Context context;
    /**
     * Public because holders read the adapter's items directly.
     */
    public List<T> listData;

    public BaseAdapterRV(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * 刷新数据: keeps the given list itself (not a copy) and redraws every row.
     */
    public void setDatas(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * append true adds the items after the current ones; false replaces the list as
     * setDatas(List) does.
     */
    public void setDatas(List<T> listData, boolean append) {
        if (append && this.listData != null) {
            this.listData.addAll(listData);
            notifyDataSetChanged();
        } else {
            setDatas(listData);
        }
    }

    public T getItem(int position) {
        return listData.get(position);
    }

    /**
     * Removes the item from listData; the caller refreshes the list.
     */
    public void remove(T item) {
        if (listData != null) {
            listData.remove(item);
        }
    }

    @Override
    public BaseHolderRV<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(context, parent, viewType);
    }

    public abstract BaseHolderRV<T> createViewHolder(Context context, ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseHolderRV<T> holder, int position) {
        holder.setData(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }
}
