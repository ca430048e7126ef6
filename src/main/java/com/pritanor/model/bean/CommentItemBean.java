/*
 * Holds one review as a reviewer name, text, chosen specs, date and an integer rank, each kept as
 * its setter receives it, with no checking or conversion.
 */
package com.pritanor.model.bean;

/**
 * One user review of a goods.
 */
public class CommentItemBean {

    private String name;
    private String content;
    private String specs;
    /**
     * The date is a plain String, so sorting or formatting reviews by date means parsing it first.
     */
    private String date;
    /**
     * Rank is an int with no range check, and an unset bean reads 0.
     */
    private int rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
