/*
 * Wraps a data part whose result list holds the picture links of one colour as Strings, null until
 * set.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The pictures of a goods in one colour.
 */
public class GoodsBeanPic {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> result;

        public List<String> getResult() {
            return result;
        }

        public void setResult(List<String> result) {
            this.result = result;
        }
    }
}
