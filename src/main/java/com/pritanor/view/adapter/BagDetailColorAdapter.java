/*
 * Colour list adapter for the shopping-bag edit item. Each created BagDetailColorHolder reports a
 * colour pick through a listener, and the adapter forwards the colour name and attribute id to the
 * owning ShoppingBagItemHolderEdit. The holders receive this adapter, so through the getters they
 * can read and change the shared position, click flag, product id and linked size adapter.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.view.holder.BagDetailColorHolder;
import com.pritanor.view.holder.ShoppingBagItemHolderEdit;

import java.util.List;

/**
 * @className： BagDetailColorAdapter
 * @function：   详情页颜色
 */
public class BagDetailColorAdapter extends BaseAdapterRV<ColorAndSizeBean.ColorsBean> {
    private int position;
    /**
     * This field is overwritten on each createViewHolder call, so it only holds the most recently
     * created holder and not any particular row.
     */
    private BagDetailColorHolder bagDetailColorHolder;
    private boolean click;//是否点击
    private int prodId;
    private BagDetailSizeAdapter detailSizeAdapter;
    private ShoppingBagItemHolderEdit shoppingBagItemHolderEdit;

    public BagDetailColorAdapter(Context context, List<ColorAndSizeBean.ColorsBean> colorsBeanList,ShoppingBagItemHolderEdit shoppingBagItemHolderEdit) {
        super(context, colorsBeanList);
        this.shoppingBagItemHolderEdit =shoppingBagItemHolderEdit;
    }

    @Override
    public BaseHolderRV<ColorAndSizeBean.ColorsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        bagDetailColorHolder = new BagDetailColorHolder(context, parent,this);
        // Every new holder gets its own listener. All of them report to the same
        // ShoppingBagItemHolderEdit given to the constructor, which therefore must not be null.
        bagDetailColorHolder.setColorSelectedListener(new BagDetailColorHolder.BagColorListener() {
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
     * The size adapter is stored here only through setSizeAdapter. Until that is called, this
     * returns null.
     */
    public BagDetailSizeAdapter getDetailSizeAdapter() {
        return detailSizeAdapter;
    }

    public void setSizeAdapter(BagDetailSizeAdapter detailSizeAdapter) {
        this.detailSizeAdapter = detailSizeAdapter;
    }

    public ShoppingBagItemHolderEdit getShoppingBagItemHolderEdit() {
        return shoppingBagItemHolderEdit;
    }
}
