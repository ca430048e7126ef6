package com.pritanor.model.bean;

/**
 * Answer to the recommended brand request. No caller reads it.
 */
public class RecommendedBrandBean {
}
