/*
 * Carries one public boolean, isSuccese, set by the constructor and writable afterwards.
 */
package com.pritanor.model.bean;

public class PayResultEvent {
    public boolean isSuccese;

    public PayResultEvent(boolean isSuccese) {
        this.isSuccese = isSuccese;
    }
}
