/*
 * Holds one page of all wallet records as data, whose DataBean holds a list of ListBean rows with
 * type, name, amount and date.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * A page of all the records of the user's wallet.
 */
public class MyWalletInfoBeanNew {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        // Typed as Object: the wallet screens hand it to adapters of mixed rows (BaseAdapterRV<Any>).
        @SuppressWarnings("unchecked")
        public List<Object> getList() {
            // The cast returns this same list, not a copy, so writes through it change the field.
            // A row of another type added there breaks only when it is later read as a ListBean.
            // The method returns null when unset.
            return (List) list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Text whose values this class doesn't define, and nothing here checks it.
             */
            private String type;
            private String name;
            /**
             * A double that reads 0.0 when unset.
             */
            private double amount;
            private String date;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
