/*
 * Holds the root category reply as a DataBean wrapping a list of entries, each with an id and a
 * name. There are only getters and setters; nothing here sorts the list or removes duplicates.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The root categories.
 */
public class RootCategoryBean {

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
             * catId is an int and reads 0 when unset, while catName stays null.
             */
            private int catId;
            private String catName;

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }
        }
    }
}
