/*
 * Wraps a DataBean holding the VIP page fields: head image, name, money and points balances, a
 * share count, a code, a link and a deadline. It holds values only, with getters and setters and
 * no checks. Some fields match ones in UserShoppingInfoBean.DataBean, but the two classes share no
 * type.
 */
package com.pritanor.model.bean;

/**
 * The user's VIP information.
 */
public class VipInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String headImg;
        private String username;
        /**
         * userMoney and payPoints repeat fields of UserShoppingInfoBean.DataBean but are held
         * separately here, so a change to one object does not reach the other.
         */
        private double userMoney;
        private int payPoints;
        private int shareCount;
        /**
         * vipCode and vipUrl are plain Strings, and no link between them is kept or checked here.
         */
        private String vipCode;
        private String vipUrl;
        /**
         * Null unless the VIP membership is about to end.
         */
        private String deadline;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getVipCode() {
            return vipCode;
        }

        public void setVipCode(String vipCode) {
            this.vipCode = vipCode;
        }

        public String getVipUrl() {
            return vipUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }
}
