/*
 * Lists ColorAndSizeBean.ColorsBean entries through DetailColorHolder and carries shared selection
 * state for them: a selected position, a click flag, the product id and a link to a
 * DetailSizeAdapter. No code in this class reads that state. It is exposed through accessors to
 * code holding the adapter, such as the holder built here, which receives this adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.view.holder.DetailColorHolder;

import java.util.List;

public class DetailColorAdapter extends BaseAdapterRV<ColorAndSizeBean.ColorsBean> {

    /**
     * Mirrors the mPosition and click pair in DetailSizeAdapter; both start at 0 and false until a
     * setter runs.
     */
    private int position;
    private boolean click;
    private int prodId;

    public DetailColorAdapter(Context context, List<ColorAndSizeBean.ColorsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<ColorAndSizeBean.ColorsBean> createViewHolder(Context context, ViewGroup parentView, int viewType) {
        return new DetailColorHolder(context, parentView, this);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getProdId() {
        return prodId;
    }

    private DetailSizeAdapter detailSizeAdapter;

    public DetailSizeAdapter getDetailSizeAdapter() {
        return detailSizeAdapter;
    }

    public void setSizeAdapter(DetailSizeAdapter detailSizeAdapter) {
        this.detailSizeAdapter = detailSizeAdapter;
    }
}
