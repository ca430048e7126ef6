/*
 * Holds a public count and a float amount; both read zero until assigned.
 */
package com.pritanor.model.bean;

public class ShoppingBagsCountAndAmount {

    public int count;
    public float amount;
}
