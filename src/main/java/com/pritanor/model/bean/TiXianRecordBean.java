/*
 * Holds one page of withdrawal records: a status code and message at the top, with a DataBean
 * wrapping the list of records. Each record has an id, an amount, a status text and a date. There
 * are only getters and setters, and nothing checks status before data is read.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the user's withdrawals.
 */
public class TiXianRecordBean {

    private int status;
    /**
     * msg sits beside status at the top level, so it can be read even when data is null.
     */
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int recordId;
            /**
             * money is a double, so summing many records can pick up floating-point rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double money;
            /**
             * statusStr and date are Strings, held as given rather than parsed into a code or a
             * date.
             */
            private String statusStr;
            private String date;

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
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
