/*
 * Lists the user's bound cards as data, whose DataBean holds a list of ListBean rows, one per
 * card. Every accessor only reads or writes its field.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The bank cards that the user has bound.
 */
public class MyBankCarDBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so a missing list differs from an empty one. Check for null before
         * reading size or looping.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, unlike the string bankId below, so it reads 0 when unset.
             */
            private int ubId;
            private String bankId;
            private String bankName;
            private String bankNo;
            /**
             * Kept as text, and nothing here parses or checks it.
             */
            private String color;

            public int getUbId() {
                return ubId;
            }

            public void setUbId(int ubId) {
                this.ubId = ubId;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNo() {
                return bankNo;
            }

            public void setBankNo(String bankNo) {
                this.bankNo = bankNo;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
