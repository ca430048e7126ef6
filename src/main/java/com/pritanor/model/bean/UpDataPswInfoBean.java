/*
 * Holds a status code and a DataBean that wraps a list of entries. Each entry pairs a type string
 * with the identity it refers to. There is no logic; a caller picks an entry by comparing type.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The ways the user can be verified in.
 */
public class UpDataPswInfoBean {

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

            /**
             * type is a free String rather than an enum, so callers compare it as text, and an
             * unknown value passes through unchanged.
             */
            private String type;
            /**
             * The phone number or mail address to send the code to.
             */
            private String identity;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }
        }
    }
}
