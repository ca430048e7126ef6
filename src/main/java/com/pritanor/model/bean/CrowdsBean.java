/*
 * Holds one crowdfunding goods with its id, name, two image links, the needed and current
 * supporter counts, and a price. The price is a public field with no accessor.
 */
package com.pritanor.model.bean;

/**
 * One crowdfunding goods.
 */
public class CrowdsBean {

    private int prodId;
    private String name;
    private String image;
    private String banner;
    /**
     * The number of supporters the goods needs.
     */
    private int expect;
    /**
     * The number of supporters it has.
     */
    private int actual;
    /**
     * A double that stays 0.0 until it is assigned, because it has no setter and no constructor
     * sets it.
     */
    public double price;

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * A progress ratio of actual over expect needs a check for an expect of 0 and a cast out of
     * int division, because 3 / 4 in ints is 0.
     */
    public int getExpect() {
        return expect;
    }

    public void setExpect(int expect) {
        this.expect = expect;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }
}
