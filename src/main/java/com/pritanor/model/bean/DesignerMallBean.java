package com.pritanor.model.bean;

/**
 * Answer to the designer mall request. No caller reads it.
 */
public class DesignerMallBean {
}
