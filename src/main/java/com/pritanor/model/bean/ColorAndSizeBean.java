/*
 * Collects the colour and size options of one product, identified by prodId, as two lists of
 * option records. Callers add options one at a time through setColorsBeanList and
 * setSizesBeanList. Each of these builds a new record and appends it rather than replacing the
 * list, and the clean methods empty a list before it is refilled. setDefaulSelectedColor and
 * setDefaulSelectedSize then mark the first in-stock option as selected. The getters return the
 * live lists, so edits made by callers change this bean directly.
 */
package com.pritanor.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ColorAndSizeBean {

    private int prodId;
    private List<ColorsBean> colorsBeanList = new ArrayList<>();
    private List<SizesBean> sizesBeanList = new ArrayList<>();

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public List<ColorsBean> getColorsBeanList() {
        return colorsBeanList;
    }

    /**
     * Despite the name, this appends a single colour option rather than replacing the list, so
     * calling it twice with the same goodsAttrId leaves two entries.
     */
    public void setColorsBeanList(int goodsAttrId, String attrValue, boolean isStockOut, boolean isSelected) {
        ColorsBean colorsBean = new ColorsBean();
        colorsBean.setGoodsAttrId(goodsAttrId);
        colorsBean.setAttrValue(attrValue);
        colorsBean.setIsStockOut(isStockOut);
        colorsBean.setSelected(isSelected);
        colorsBeanList.add(colorsBean);
    }
    /**
     * Marks the first colour whose isStockOut is false and stops there. For options [out, in, in],
     * only index 1 is set. If every colour is out of stock or the list is empty, nothing changes,
     * and selections already present are left as they are.
     */
    public void setDefaulSelectedColor() {
         for (int i = 0; i < colorsBeanList.size(); i++) {
             ColorsBean colorsBean = colorsBeanList.get(i);
                 if (!colorsBean.isIsStockOut()){
                     colorsBean.isSelected = true;
                     break;
                 }
         }
    }


    /**
     * Empties the list in place, so any list returned earlier by getColorsBeanList is cleared as
     * well.
     */
    public void cleanColoreList() {
        if (colorsBeanList != null) {
            colorsBeanList.clear();
        }
    }

    public List<SizesBean> getSizesBeanList() {
        return sizesBeanList;
    }

    /**
     * Appends one size option, the same way setColorsBeanList does for colours.
     */
    public void setSizesBeanList(int goodsAttrId, String attrValue, boolean isStockOut, boolean isSelected) {
        SizesBean sizesBean = new SizesBean();
        sizesBean.setGoodsAttrId(goodsAttrId);
        sizesBean.setAttrValue(attrValue);
        sizesBean.setIsStockOut(isStockOut);
        sizesBean.setSelected(isSelected);
        sizesBeanList.add(sizesBean);
    }
    /**
     * Applies the same first-in-stock rule as setDefaulSelectedColor to the size list.
     */
    public void setDefaulSelectedSize() {
        for (int i = 0; i < sizesBeanList.size(); i++) {
            SizesBean sizesBean = sizesBeanList.get(i);
            if (!sizesBean.isIsStockOut()){
                sizesBean.isSelected = true;
                break;
            }
        }
    }

    public void cleanSizeList() {
        if (sizesBeanList != null) {
            sizesBeanList.clear();
        }
    }

    /**
     * One colour option: its attribute id, display value, stock-out flag and selection flag.
     */
    public static class ColorsBean {

        private int goodsAttrId;
        private String attrValue;
        private boolean isStockOut;
        /**
         * This field is public so the default-selection methods can set it directly; it starts
         * false.
         */
        public boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getGoodsAttrId() {
            return goodsAttrId;
        }

        public void setGoodsAttrId(int goodsAttrId) {
            this.goodsAttrId = goodsAttrId;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public boolean isIsStockOut() {
            return isStockOut;
        }

        public void setIsStockOut(boolean isStockOut) {
            this.isStockOut = isStockOut;
        }
    }

    /**
     * One size option, with the same fields and accessors as ColorsBean.
     */
    public static class SizesBean {

        private int goodsAttrId;
        private String attrValue;
        private boolean isStockOut;
        public boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getGoodsAttrId() {
            return goodsAttrId;
        }

        public void setGoodsAttrId(int goodsAttrId) {
            this.goodsAttrId = goodsAttrId;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public boolean isIsStockOut() {
            return isStockOut;
        }

        public void setIsStockOut(boolean isStockOut) {
            this.isStockOut = isStockOut;
        }
    }
}
