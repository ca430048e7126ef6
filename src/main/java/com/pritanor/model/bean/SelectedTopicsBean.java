package com.pritanor.model.bean;

/**
 * Answer to the selected topics request. No caller reads it.
 */
public class SelectedTopicsBean {
}
