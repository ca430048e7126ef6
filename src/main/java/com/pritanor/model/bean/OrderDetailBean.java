/*
 * Holds one order in full: a status, then a DataBean with the order's ids, state, buyer, shipping,
 * money and goods rows. Its ItemsBean extends the order list's ItemsBean, so each row has the list
 * row's image, name, specs, price and num, plus its own ids and after-sale flag. Every accessor
 * only reads or writes its field, with no checks, and reference fields stay null until set.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The detail of one order.
 */
public class OrderDetailBean {

    /**
     * Reads 0 when unset, which is the same as a real 0.
     */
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
         * orderId is numeric and orderSN is text. Both are kept as given, and nothing here ties
         * one to the other.
         */
        private int orderId;
        private String orderSN;
        /**
         * An int whose codes this class doesn't define. It reads 0 when unset.
         */
        private int orderStatus;
        /**
         * Seconds since the epoch.
         */
        private int createTime;
        /**
         * Two message strings are kept side by side, and nothing here derives one from the other.
         */
        private String orderMsg;
        private String orderDetailMsg;
        private String consignee;
        private String phone;
        private String address;
        private String trackNum;
        private String shipCode;
        /**
         * Four separate doubles. Nothing here checks that total agrees with subTotal, fee and
         * discount, and double math can show rounding such as 0.1 + 0.2 = 0.30000000000000004.
         */
        private double subTotal;
        private double fee;
        private double discount;
        private double total;
        private List<ItemsBean> items;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderSN() {
            return orderSN;
        }

        public void setOrderSN(String orderSN) {
            this.orderSN = orderSN;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * To get milliseconds, multiply as a long, as in createTime * 1000L. In int math,
         * 1,700,000,000 * 1000 passes the int limit of about 2.1 billion and wraps.
         */
        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getOrderMsg() {
            return orderMsg;
        }

        public void setOrderMsg(String orderMsg) {
            this.orderMsg = orderMsg;
        }

        public String getOrderDetailMsg() {
            return orderDetailMsg;
        }

        public void setOrderDetailMsg(String orderDetailMsg) {
            this.orderDetailMsg = orderDetailMsg;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTrackNum() {
            return trackNum;
        }

        public void setTrackNum(String trackNum) {
            this.trackNum = trackNum;
        }

        public String getShipCode() {
            return shipCode;
        }

        public void setShipCode(String shipCode) {
            this.shipCode = shipCode;
        }

        public double getSubTotal() {
            return subTotal;
        }

        public void setSubTotal(double subTotal) {
            this.subTotal = subTotal;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        /**
         * Null until set, so loops over it need a null check.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /** A goods of the order: the order list's item, with its ids and after-sale state. */
        public static class ItemsBean extends MyOrderBean.DataBean.ListBean.ItemsBean {

            /**
             * The row's own ids, kept beside the inherited fields. Both read 0 when unset.
             */
            private int itemId;
            private int prodId;
            /**
             * True once an after-sale request exists for the goods.
             */
            private boolean isCustCare;

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public int getProdId() {
                return prodId;
            }

            public void setProdId(int prodId) {
                this.prodId = prodId;
            }

            /**
             * The name has a doubled "Is" because the field itself starts with "is".
             */
            public boolean isIsCustCare() {
                return isCustCare;
            }

            public void setIsCustCare(boolean isCustCare) {
                this.isCustCare = isCustCare;
            }
        }
    }
}
