/*
 * Holds one public constant array of seven int values.
 */
package com.jalmevel.mxdiningv2;

public final class Styleables {
	public static final int[] ATTRIBUTE_IDS = new int[]{16842901, 16842904, 16843093, 2130968736, 2130968748, 2130969146, 2130969808};
}
