/*
 * Wraps an ArrayList of strings, storing the caller's list itself rather than a copy.
 */
package com.pritanor.model.bean;

import java.util.ArrayList;

public class ShangPinXinXiBean {

    public ArrayList<String> arrayList;

    public ShangPinXinXiBean(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }
}
