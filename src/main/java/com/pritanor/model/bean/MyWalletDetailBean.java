package com.pritanor.model.bean;

/**
 * Answer to the cash back detail request. No caller reads it.
 */
public class MyWalletDetailBean {
}
