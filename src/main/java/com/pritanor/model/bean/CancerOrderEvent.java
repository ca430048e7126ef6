/*
 * Carries a single boolean, isCancerOk, set by the constructor and publicly writable afterwards.
 */
package com.pritanor.model.bean;

public class CancerOrderEvent {

    public boolean isCancerOk;

    public CancerOrderEvent(boolean isCancerOk) {
        this.isCancerOk = isCancerOk;
    }
}
