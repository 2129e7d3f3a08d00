package com.zomato.ui.atomiclib.utils.rv.data

/** A list item that tracks its impression once, when it is first attached. */
interface TrackableItem {
    fun shouldTrack(): Boolean
    fun trackImpression(position: Int)
}
