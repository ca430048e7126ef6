/*
 * Holds the detail of one after-sale request as an outer status code and a data part. The data
 * part carries the request id, its type and status codes with their messages, the order number and
 * time, the reason, the refund way, amount and remark, a shipment number and code, image links,
 * the goods involved and a return address. The goods reuse the order list's item shape through
 * ItemsBean, and the address is a nested ConsigneeBean. Every accessor stores or returns the
 * reference it is given, with no copying, checking or conversion.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The detail of one after-sale request.
 */
public class CustCareDetailBean {

    /**
     * The outer status is only stored and returned; it is a separate field from custStatus inside
     * the data part.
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

        private int backId;
        /**
         * 1 refund only, 2 return of the goods.
         */
        private int custType;
        /**
         * An integer code whose values this class does not define. custMsg and custDetailMsg hold
         * text kept beside it and are not derived from it.
         */
        private int custStatus;
        private String custMsg;
        private String custDetailMsg;
        private String orderSn;
        /**
         * The order time is a String, not a date type, so comparing two times needs parsing first.
         */
        private String orderTime;
        private String reason;
        private String refWay;
        /**
         * Money is a double, so showing it with a fixed number of decimals avoids output such as
         * 19.990000000000002 after arithmetic on it.
         */
        private double money;
        private String refRemark;
        private String trackNum;
        private String shipCode;
        /**
         * Both lists are null until set and are returned as the same list, so changes made through
         * a getter alter the bean.
         */
        private List<String> imgs;
        private List<ItemsBean> items;
        /**
         * Where the goods are to be returned.
         */
        private ConsigneeBean consignee;

        public int getBackId() {
            return backId;
        }

        public void setBackId(int backId) {
            this.backId = backId;
        }

        /**
         * Returns the stored code as it is; a value other than 1 or 2, or 0 when unset, passes
         * through unchanged.
         */
        public int getCustType() {
            return custType;
        }

        public void setCustType(int custType) {
            this.custType = custType;
        }

        public int getCustStatus() {
            return custStatus;
        }

        public void setCustStatus(int custStatus) {
            this.custStatus = custStatus;
        }

        public String getCustMsg() {
            return custMsg;
        }

        public void setCustMsg(String custMsg) {
            this.custMsg = custMsg;
        }

        public String getCustDetailMsg() {
            return custDetailMsg;
        }

        public void setCustDetailMsg(String custDetailMsg) {
            this.custDetailMsg = custDetailMsg;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRefWay() {
            return refWay;
        }

        public void setRefWay(String refWay) {
            this.refWay = refWay;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRefRemark() {
            return refRemark;
        }

        public void setRefRemark(String refRemark) {
            this.refRemark = refRemark;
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

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public void setConsignee(ConsigneeBean consignee) {
            this.consignee = consignee;
        }

        /** A goods of the order, as the order list shows it. */
        public static class ItemsBean extends MyOrderBean.DataBean.ListBean.ItemsBean {
        }

        /**
         * Holds the return address in separate parts: name, phone, province, city, area and street
         * address. No combined form exists here, so showing one line means joining the parts in
         * that order.
         */
        public static class ConsigneeBean {

            private String name;
            private String phone;
            private String province;
            private String city;
            private String area;
            /**
             * Each part stays null until set, so joining them without a check can produce the text
             * null.
             */
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
