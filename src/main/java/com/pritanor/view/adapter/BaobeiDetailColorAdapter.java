/*
 * Colour list adapter for a BaobeiHolder item. Each created BaobeiDetailColorHolder reports a
 * colour pick through a listener, and the adapter forwards the colour name and attribute id to the
 * owning BaobeiHolder's setBottomColor. The holders receive this adapter, so through the getters
 * they can read and change the shared position, click flag, product id and linked size adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.view.holder.BaobeiDetailColorHolder;
import com.pritanor.view.holder.BaobeiHolder;

import java.util.List;

/**
 * @className： BaobeiDetailColorAdapter
 * @function：   详情页颜色
 */
public class BaobeiDetailColorAdapter extends BaseAdapterRV<ColorAndSizeBean.ColorsBean> {
    private int position;
    /**
     * This field is replaced on each createViewHolder call, so it refers only to the most recently
     * created holder.
     */
    private BaobeiDetailColorHolder bagDetailColorHolder;
    private boolean click;//是否点击
    private int prodId;
    private BaobeiDetailSizeAdapter detailSizeAdapter;
    private BaobeiHolder shoppingBagItemHolderEdit;

    public BaobeiDetailColorAdapter(Context context, List<ColorAndSizeBean.ColorsBean> colorsBeanList, BaobeiHolder shoppingBagItemHolderEdit) {
        super(context, colorsBeanList);
        this.shoppingBagItemHolderEdit =shoppingBagItemHolderEdit;
    }

    @Override
    public BaseHolderRV<ColorAndSizeBean.ColorsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        bagDetailColorHolder = new BaobeiDetailColorHolder(context, parent,this);
        // Every holder gets its own listener, but all of them forward to the single BaobeiHolder
        // passed to the constructor.
        bagDetailColorHolder.setColorSelectedListener(new BaobeiDetailColorHolder.BaobeiColorListener() {
            @Override
            public void getColor(String color, int attrId) {
                shoppingBagItemHolderEdit.setBottomColor(color,attrId);
            }
        });
        return bagDetailColorHolder;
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

    /**
     * This stays null until setSizeAdapter is called.
     */
    public BaobeiDetailSizeAdapter getDetailSizeAdapter() {
        return detailSizeAdapter;
    }

    public void setSizeAdapter(BaobeiDetailSizeAdapter detailSizeAdapter) {
        this.detailSizeAdapter = detailSizeAdapter;
    }

    public BaobeiHolder getShoppingBagItemHolderEdit() {
        return shoppingBagItemHolderEdit;
    }
}
