/*
 * Holds one mutable static kitName string shared across the process.
 */
package com.zomato.android.book.init;

public class BookKitHandler {
    public static String kitName = "";
}
