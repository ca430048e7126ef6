/*
 * Holds one page of reviews as a status int, which reads 0 until set, and a DataBean.
 */
package com.pritanor.model.bean;

import java.util.ArrayList;

/**
 * A page of the reviews of a goods.
 */
public class MoreCommBean {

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
         * Public and without accessors, so callers read or replace the list directly. It is null
         * until set.
         */
        public ArrayList<CommentItemBean> list;
    }
}
