/*
 * Empty binding-resource holder: this module declares no bindable property ids here.
 */
package com.zomato.reviewsFeed;

public class BR {

}
