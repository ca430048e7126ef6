/*
 * Plain data holder for crowd state: a status string, a can-join flag, a time-left count, and
 * expected versus actual counts. Each field has a getter and setter that store and return values
 * without checks.
 */
package com.pritanor.model.bean;

public class DetailCrowdBean {

    private String crowdStatus;
    private boolean canJoin;
    /**
     * The unit of timeLeft and the range of the counts are not enforced here; the int fields read
     * 0 until set.
     */
    private int timeLeft;
    private int expect;
    private int actual;

    public String getCrowdStatus() {
        return crowdStatus;
    }

    public void setCrowdStatus(String crowdStatus) {
        this.crowdStatus = crowdStatus;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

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
