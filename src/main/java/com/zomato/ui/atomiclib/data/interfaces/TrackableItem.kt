package com.zomato.ui.atomiclib.data.interfaces

/** A list item that sets how many cards of it show across the list. */
interface TrackableItem {
    var visibleCards: Float?
}
