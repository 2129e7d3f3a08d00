/*
 * Declares one hook for being told that listing data has changed.
 */
package com.zomato.android.zcommons.genericlisting.view

interface GenericListingCallback {
    fun onDataUpdated()
}
