/*
 * An empty public class that declares no fields or methods of its own.
 */
package com.zomato.consumerkit;

public class BR {
}
