/*
 * Wraps a DataBean that collects the member centre summary: a VIP flag, name, head image, money
 * and points balances, a coupon count, and five order-state counts. All of it is held in plain
 * fields with getters and setters. Nothing here derives one value from another, so each must be
 * read on its own.
 */
package com.pritanor.model.bean;

/**
 * The user's account summary for the member centre.
 */
public class UserShoppingInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The getter is isIsVip and the setter setIsVip, because the usual boolean prefix is added
         * to a field already named isVip. A caller looking for isVip() will not find it.
         */
        private boolean isVip;
        private String username;
        private String headImg;
        /**
         * userMoney is a double and payPoints an int. They are separate fields with no conversion
         * between them.
         */
        private double userMoney;
        private int payPoints;
        private int couponCount;
        /**
         * The counts from waitPayCount through refundCount are independent ints, and each reads 0
         * when unset. Nothing here totals them or keeps them in step with other order data.
         */
        private int waitPayCount;
        private int waitShipCount;
        private int waitReceiveCount;
        private int waitCommentCount;
        private int refundCount;

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getUserMoney() {
            return userMoney;
        }

        public void setUserMoney(double userMoney) {
            this.userMoney = userMoney;
        }

        public int getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(int payPoints) {
            this.payPoints = payPoints;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(int waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public int getWaitShipCount() {
            return waitShipCount;
        }

        public void setWaitShipCount(int waitShipCount) {
            this.waitShipCount = waitShipCount;
        }

        public int getWaitReceiveCount() {
            return waitReceiveCount;
        }

        public void setWaitReceiveCount(int waitReceiveCount) {
            this.waitReceiveCount = waitReceiveCount;
        }

        public int getWaitCommentCount() {
            return waitCommentCount;
        }

        public void setWaitCommentCount(int waitCommentCount) {
            this.waitCommentCount = waitCommentCount;
        }

        public int getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(int refundCount) {
            this.refundCount = refundCount;
        }
    }
}
