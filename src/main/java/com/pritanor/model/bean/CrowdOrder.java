package com.pritanor.model.bean;

/**
 * Check-out answer for supporting a crowdfunding goods, in the same shape as buying one goods at
 * once. The public fields are filled in by the app before the bean is passed on to OrderActivity.
 */
public class CrowdOrder extends BuyNowBean {
}
