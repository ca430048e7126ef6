package com.pritanor.model.bean;

import java.util.List;

/**
 * The colours or sizes that go with a chosen spec of a goods.
 */
public class NewSpecBean {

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

        /** A colour or size option, in the shape that ColorAndSizeBean keeps it. */
        public static class ListBean extends ColorAndSizeBean.ColorsBean {
        }
    }
}
