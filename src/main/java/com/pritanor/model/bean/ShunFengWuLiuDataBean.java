/*
 * Holds a shipment route reply: a status code beside a DataBean that wraps a list of route points.
 * Each point has a remark, a time and an address, all kept as strings. Nothing here orders the
 * points or checks the status.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The route of a shipment.
 */
public class ShunFengWuLiuDataBean {

    /**
     * status sits on the outer object, beside data, not inside it. As an int it reads 0 when
     * unset.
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String remark;
            /**
             * acceptTime is kept as a String and is never parsed, so any sorting or date math is
             * left to the reader.
             */
            private String acceptTime;
            private String acceptAddress;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAcceptAddress() {
                return acceptAddress;
            }

            public void setAcceptAddress(String acceptAddress) {
                this.acceptAddress = acceptAddress;
            }
        }
    }
}
