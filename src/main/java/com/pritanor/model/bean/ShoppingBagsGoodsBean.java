package com.pritanor.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One goods in the local shopping bag table, kept by greenDAO (see ShoppingBagsGoodsBeanDao).
 * Prices are whole numbers; goodsRealPrice is null when the goods has no sale price.
 */
@Entity
public class ShoppingBagsGoodsBean {

    @Id
    private Long id;
    private Integer prodId;
    private String goodsName;
    private String goodsColor;
    private String goodsSize;
    private Integer goodsCount;
    private Integer goodsPrice;
    private Integer goodsRealPrice;
    private boolean isSelected;

    @Generated(hash = -871723076)
    public ShoppingBagsGoodsBean(Long id, Integer prodId, String goodsName, String goodsColor, String goodsSize, Integer goodsCount, Integer goodsPrice, Integer goodsRealPrice, boolean isSelected) {
        this.id = id;
        this.prodId = prodId;
        this.goodsName = goodsName;
        this.goodsColor = goodsColor;
        this.goodsSize = goodsSize;
        this.goodsCount = goodsCount;
        this.goodsPrice = goodsPrice;
        this.goodsRealPrice = goodsRealPrice;
        this.isSelected = isSelected;
    }

    @Generated(hash = -1697858899)
    public ShoppingBagsGoodsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProdId() {
        return this.prodId;
    }

    public void setProdId(Integer prodId) {
        this.prodId = prodId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsColor() {
        return this.goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getGoodsSize() {
        return this.goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public Integer getGoodsCount() {
        return this.goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Integer getGoodsPrice() {
        return this.goodsPrice;
    }

    public void setGoodsPrice(Integer goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Integer getGoodsRealPrice() {
        return this.goodsRealPrice;
    }

    public void setGoodsRealPrice(Integer goodsRealPrice) {
        this.goodsRealPrice = goodsRealPrice;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
