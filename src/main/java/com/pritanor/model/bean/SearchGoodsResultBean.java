package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the goods found by a keyword.
 */
public class SearchGoodsResultBean {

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

        /** A goods in a list, as the home feed lists it. */
        public static class ListBean extends ProductsListBean.DataBean.ListBean {
        }
    }
}
