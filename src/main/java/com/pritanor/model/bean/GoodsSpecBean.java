package com.pritanor.model.bean;

import java.util.List;

/**
 * The colours and sizes of a goods.
 */
public class GoodsSpecBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ColorsBean> colors;
        private List<SizesBean> sizes;

        public List<ColorsBean> getColors() {
            return colors;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public List<SizesBean> getSizes() {
            return sizes;
        }

        public void setSizes(List<SizesBean> sizes) {
            this.sizes = sizes;
        }

        public static class ColorsBean {

            private int goodsAttrId;
            private String attrValue;
            private boolean isStockOut;
            /**
             * Set by the app when the option is picked.
             */
            public boolean isSelected;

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

        public static class SizesBean {

            private int goodsAttrId;
            private String attrValue;
            private boolean isStockOut;
            /**
             * Set by the app when the option is picked.
             */
            public boolean isSelected;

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
}
