package com.pritanor.model.bean;

import java.util.List;

/**
 * The goods of an order that are still to be reviewed.
 */
public class CommGoodsBean {

    private DataBean data;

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

        /**
         * A goods of the order, as the order list shows it, with its order item id and order id.
         */
        public static class ListBean extends MyOrderBean.DataBean.ListBean.ItemsBean {

            private int oitemId;
            private int oid;

            public int getOitemId() {
                return oitemId;
            }

            public void setOitemId(int oitemId) {
                this.oitemId = oitemId;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }
        }
    }
}
