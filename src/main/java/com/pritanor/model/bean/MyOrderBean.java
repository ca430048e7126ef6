/*
 * Holds one page of orders as data, whose DataBean holds a list of ListBean orders, each with its
 * goods rows in ItemsBean. OrderDetailBean.DataBean.ItemsBean extends ItemsBean, so adding,
 * renaming or removing a field there changes the detail rows too. Every accessor only reads or
 * writes its field, and reference fields stay null until set.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class MyOrderBean {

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
             * A numeric id that sits beside the text serial orderSN. Both are kept as given.
             */
            private int orderId;
            private String orderSN;
            /**
             * An int whose codes this class doesn't define. It reads 0 when unset, which is the
             * same as a real status 0.
             */
            private int orderStatus;
            private String orderMsg;
            /**
             * Stored apart from items, and nothing here keeps it equal to the number of rows or to
             * the sum of their num.
             */
            private int count;
            /**
             * A double, so sums of money can carry binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004. Format it before showing.
             */
            private double total;
            private String trackNum;
            private String shipCode;
            /**
             * Public with no getter or setter, unlike the other fields, so callers read it as a
             * field. It is false until set.
             */
            public boolean isCrowd;
            /**
             * Null until set, so loops over it need a null check.
             */
            private List<ItemsBean> items;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderSN() {
                return orderSN;
            }

            public void setOrderSN(String orderSN) {
                this.orderSN = orderSN;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderMsg() {
                return orderMsg;
            }

            public void setOrderMsg(String orderMsg) {
                this.orderMsg = orderMsg;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public String getTrackNum() {
                return trackNum;
            }

            public void setTrackNum(String trackNum) {
                this.trackNum = trackNum;
            }

            public String getShipCode() {
                return shipCode;
            }

            public void setShipCode(String shipCode) {
                this.shipCode = shipCode;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One goods row of an order. Its price and num are stored separately, and nothing here
             * multiplies them.
             */
            public static class ItemsBean {

                private String img;
                private String name;
                private String specs;
                private double price;
                private int num;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSpecs() {
                    return specs;
                }

                public void setSpecs(String specs) {
                    this.specs = specs;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
