package com.pritanor.model.bean;

/**
 * Answer to the home crowdfunding request. No caller reads it.
 */
public class CrowdData {
}
