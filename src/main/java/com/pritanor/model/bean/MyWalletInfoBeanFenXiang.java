/*
 * Holds one page of share rewards as data, whose DataBean holds a list of ListBean rows. Each row
 * names the sharing user and gives the money, points and date.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the share rewards of the user's wallet.
 */
public class MyWalletInfoBeanFenXiang {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        // Typed as Object: the wallet screens hand it to adapters of mixed rows (BaseAdapterRV<Any>).
        @SuppressWarnings("unchecked")
        public List<Object> getList() {
            // The cast returns this same list, not a copy, so rows added through it land in the
            // field. A row of another type fails with a ClassCastException only when code later
            // reads it as a ListBean. The method returns null when no list was set.
            return (List) list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Text, not a number, so compare it with equals rather than ==.
             */
            private String shareUserId;
            private double userMoeny;
            private int payPoints;
            private String date;

            public String getShareUserId() {
                return shareUserId;
            }

            public void setShareUserId(String shareUserId) {
                this.shareUserId = shareUserId;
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
