/*
 * Holds the shopping-bag count reply: a numeric status and, inside data, the number of goods.
 */
package com.pritanor.model.bean;

/**
 * Number of goods in the user's shopping bag.
 */
public class CarCount {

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

        /**
         * Reads as 0 if the reply omits it, since an int field defaults to 0.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
