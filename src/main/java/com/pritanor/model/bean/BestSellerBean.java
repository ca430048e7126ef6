package com.pritanor.model.bean;

/**
 * Answer to the ad-content goods request. No caller reads it.
 */
public class BestSellerBean {
}
