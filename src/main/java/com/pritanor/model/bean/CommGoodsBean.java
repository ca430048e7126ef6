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
            /** What is entered for this goods; its row keeps them here while it is scrolled away or reused. */
            private String content = "";
            private float score;
            private boolean anony;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public boolean isAnony() {
                return anony;
            }

            public void setAnony(boolean anony) {
                this.anony = anony;
            }
        }
    }
}
