/*
 * Holds a status code and a DataBean with a single stock count, with no logic of its own.
 */
package com.pritanor.model.bean;

/**
 * The stock of a goods in one colour and size.
 */
public class StockBean {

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

        /**
         * A plain int count. When unset it reads 0, the same as a goods with no stock.
         */
        private int stock;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
