package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the user's collected goods.
 */
public class BaobeiBean {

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

        /**
         * The server lists collected goods as it lists goods everywhere.
         */
        public static class ListBean extends ProductsListBean.DataBean.ListBean {
        }
    }
}
