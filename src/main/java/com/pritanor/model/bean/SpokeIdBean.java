/*
 * Wraps a single int id inside a DataBean, with getters and setters only.
 */
package com.pritanor.model.bean;

/**
 * The id of the VIP who invited the user.
 */
public class SpokeIdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As an int, spokeId reads 0 when unset.
         */
        private int spokeId;

        public int getSpokeId() {
            return spokeId;
        }

        public void setSpokeId(int spokeId) {
            this.spokeId = spokeId;
        }
    }
}
