/*
 * Lets a host veto item selection and receive loading changes.
 */
package com.zomato.library.locations.address.bottomsheet

interface SearchSelectionListener {
    fun isItemSelectable(item: SearchItem?): Boolean
    fun onLoadingChanged(loading: Boolean)
}
