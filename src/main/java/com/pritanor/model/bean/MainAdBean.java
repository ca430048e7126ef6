/*
 * Wraps the banner ads as a DataBean whose list holds AdBean entries. Both data and list stay null
 * until set, so readers check both before use.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The ads of the home page banner.
 */
public class MainAdBean {

    private DataBean data;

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
