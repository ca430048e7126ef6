package com.pritanor.model.bean;

/**
 * Answer to the hot sale ad request. No caller reads it.
 */
public class HotSaleAdBean {
}
