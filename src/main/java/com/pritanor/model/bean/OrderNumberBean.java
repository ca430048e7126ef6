/*
 * Carries the answer to an order creation: status and msg at the top, and the new order's number
 * as orderSn inside data.
 */
package com.pritanor.model.bean;

/**
 * Answer to an order creation: the number of the new order.
 */
public class OrderNumberBean {

    /**
     * An int that reads 0 when unset. msg and data stay null until set, so check data before
     * reading orderSn.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderSn;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
