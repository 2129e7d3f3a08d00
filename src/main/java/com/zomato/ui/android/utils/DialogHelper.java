/*
 * Declares an empty public class with no fields or methods.
 */
package com.zomato.ui.android.utils;

public class DialogHelper {

}
