/*
 * Serializable filter entry holding a name, a desigId and a public selection flag.
 */
package com.pritanor.model.bean;

import java.io.Serializable;

public class FilterSelectBean implements Serializable {
    public String name;
    public int desigId;
    public boolean isSelect;
}
