/*
 * Wraps a status code and a data part whose list holds CrowdsBean entries, the same type that
 * HomeContentBean uses for its crowdfunding block.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of crowdfunding goods.
 */
public class CrowdFundingBean {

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
         * Null until set, and returned as the same list that was set.
         */
        private List<CrowdsBean> list;

        public List<CrowdsBean> getList() {
            return list;
        }

        public void setList(List<CrowdsBean> list) {
            this.list = list;
        }
    }
}
