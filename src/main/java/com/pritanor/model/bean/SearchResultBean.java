/*
 * Holds suggested keywords as a DataBean wrapping a list of entries, each with one string. It has
 * no logic, so a null data or list must be checked by the caller.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The keywords suggested for a search text.
 */
public class SearchResultBean {

    private DataBean data;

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
             * getKeywordName returns null if the keyword was never set.
             */
            private String keywordName;

            public String getKeywordName() {
                return keywordName;
            }

            public void setKeywordName(String keywordName) {
                this.keywordName = keywordName;
            }
        }
    }
}
