/*
 * Holds one page of VIP rewards as data, whose DataBean holds a list of ListBean rows. Each
 * accessor only reads or writes its field, and strings and lists stay null until set.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the user's VIP rewards.
 */
public class MyRewardBean {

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

        public static class ListBean {

            private String vipId;
            /**
             * Money and points are separate fields. The double holds the amount as given, and
             * payPoints is an int that reads 0 when unset.
             */
            private double userMoeny;
            private int payPoints;
            /**
             * Kept as text, so nothing here parses it or orders rows by it.
             */
            private String date;

            public String getVipId() {
                return vipId;
            }

            public void setVipId(String vipId) {
                this.vipId = vipId;
            }

            public double getUserMoeny() {
                return userMoeny;
            }

            public void setUserMoeny(double userMoeny) {
                this.userMoeny = userMoeny;
            }

            public int getPayPoints() {
                return payPoints;
            }

            public void setPayPoints(int payPoints) {
                this.payPoints = payPoints;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
