/*
 * Holds the recommended-brands reply, where data wraps a list of brands, each with an id, a logo
 * and a name, read through plain getters and setters.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The recommended brands shown above the brand list.
 */
public class CategoryBrandTopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept in reply order; null if the reply has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, so a missing id reads as 0.
             */
            private int brandId;
            /**
             * The logo is kept as a string; the bean holds no image data itself.
             */
            private String brandLogo;
            private String brandName;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public void setBrandLogo(String brandLogo) {
                this.brandLogo = brandLogo;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }
        }
    }
}
