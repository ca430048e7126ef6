package com.pritanor.model.bean;

/**
 * Answer to the weekly selection request. No caller reads it.
 */
public class WeeklySelectionBean {
}
