package com.zomato.ui.atomiclib.data.interfaces

/** Told when an item has been seen. */
interface ItemViewedListener {
    fun onItemViewed(data: Any?) {}
}
