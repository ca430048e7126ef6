package com.pritanor.model.bean;

/**
 * Check-out answer for the goods chosen in the shopping bag.
 */
public class CheckOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The same check-out data as buying one goods at once. */
    public static class DataBean extends BuyNowBean.DataBean {
    }
}
