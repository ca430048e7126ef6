/*
 * Wraps a status code and a data part whose list holds the ads as AdBean objects, stored and
 * returned by reference without copying.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The ads shown above the crowdfunding list.
 */
public class CrowdAdsBean {

    /**
     * Only stored and returned; nothing here checks it.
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

        private List<AdBean> list;

        public List<AdBean> getList() {
            return list;
        }

        public void setList(List<AdBean> list) {
            this.list = list;
        }
    }
}
