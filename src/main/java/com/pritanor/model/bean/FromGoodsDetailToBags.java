package com.pritanor.model.bean;

/**
 * Event posted by the goods detail screen to open the shopping bag tab.
 */
public class FromGoodsDetailToBags {

    private boolean skip;

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public FromGoodsDetailToBags(boolean skip) {
        this.skip = skip;
    }
}
