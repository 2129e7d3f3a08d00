/*
 * Declares an empty class with no fields or methods.
 */
package com.jalmevel.mxdiningv2.helpers;

public class CommonLib {
}
