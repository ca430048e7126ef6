package com.pritanor.model.bean;

import java.util.List;

/**
 * The colours or sizes that go with a chosen spec of a goods.
 */
public class NewSpecBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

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
