/*
 * Holds a page of followed designers as an outer wrapper whose data part holds a list of entries,
 * each entry with a designer id, name, logo and description. Each accessor stores or returns the
 * exact reference it is given, so a list taken from getList and changed by a caller changes the
 * bean too.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the designers that the user follows.
 */
public class CollectDesigsBean {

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
             * Stays 0 until set, because an int field cannot be null, so an unset entry reads as
             * id 0 rather than as a missing value.
             */
            private int desigId;
            private String name;
            private String logo;
            private String desc;

            public int getDesigId() {
                return desigId;
            }

            public void setDesigId(int desigId) {
                this.desigId = desigId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
