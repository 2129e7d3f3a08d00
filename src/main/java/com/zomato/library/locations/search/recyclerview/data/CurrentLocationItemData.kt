/*
 * Row model for the current-location entry, with view type 2; equals ignores loading, so all
 * instances are equal.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class CurrentLocationItemData : RecyclerItem {
    override fun getType(): Int {
        return 2
    }

    var loading : Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }
}
