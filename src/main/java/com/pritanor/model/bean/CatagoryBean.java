package com.pritanor.model.bean;

/**
 * Answer to the category type request. No caller reads it.
 */
public class CatagoryBean {
}
