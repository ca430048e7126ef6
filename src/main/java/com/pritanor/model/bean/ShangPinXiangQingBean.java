/*
 * Wraps a list of strings and keeps the exact reference the caller passed in.
 */
package com.pritanor.model.bean;

import java.util.List;

public class ShangPinXiangQingBean {

    public List<String> arrayList;

    public ShangPinXiangQingBean(List<String> arrayList) {
        this.arrayList = arrayList;
    }
}
