package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of goods of one category.
 */
public class ChildCategoryPagerBean {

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

            private int prodId;
            private String name;
            private String image;
            private double price;
            /**
             * Null when the goods has no sale price.
             */
            private Double salePrice;
            public boolean isPromo;

            public int getProdId() {
                return prodId;
            }

            public void setProdId(int prodId) {
                this.prodId = prodId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Double salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
