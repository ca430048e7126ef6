/*
 * Holds the shopping bag reply in three nested levels: the outer object wraps a DataBean, which
 * wraps a list of ListBean entries, one per goods. Each level is a plain holder with getters and
 * setters and no logic. A reader walks getData, then getList, then each entry, and checks for null
 * at every step, since nothing here sets a default.
 */
package com.pritanor.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods in the user's shopping bag.
 */
public class RemoteCartBean {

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
         * One goods in the shopping bag. Serializable, as the chosen goods are passed to
         * OrderActivity in an Intent.
         */
        public static class ListBean implements Serializable {

            private int recId;
            private int prodId;
            private String name;
            private String img;
            private String spec;
            /**
             * num is a boxed Integer, so getNum can return null, and unboxing that into an int
             * throws NullPointerException. The ids, price and stock are primitives, which read 0
             * when unset.
             */
            private Integer num;
            /**
             * price is a double while salePrice is an Integer, so comparing or summing them mixes
             * floating point with whole numbers; for example, a salePrice of 99 widens to 99.0
             * when it meets price.
             */
            private double price;
            /**
             * Null when the goods has no sale price.
             */
            private Integer salePrice;
            /**
             * An unset stock reads 0, which looks the same as a real stock of zero.
             */
            private int stock;
            /**
             * Set by the app.
             */
            private boolean selected;

            public int getRecId() {
                return recId;
            }

            public void setRecId(int recId) {
                this.recId = recId;
            }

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * getList hands out the same list that holds these entry objects, so a flag set here
             * is seen by anything else that holds that list.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
