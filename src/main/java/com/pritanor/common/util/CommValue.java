/*
 * Holds one shared constant, the string key "position".
 */
package com.pritanor.common.util;

public class CommValue {

	public static final String POSITION = "position";
}
