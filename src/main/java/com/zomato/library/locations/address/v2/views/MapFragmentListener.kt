/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package com.zomato.library.locations.address.v2.views

interface MapFragmentListener
