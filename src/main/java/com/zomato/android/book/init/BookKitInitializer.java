/*
 * Declares an empty public class with no fields or methods.
 */
package com.zomato.android.book.init;

public class BookKitInitializer {
}
