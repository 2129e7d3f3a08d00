package com.zomato.ui.atomiclib.utils.rv.data

/** A list item view told, when the list stops scrolling, whether it is now wholly on screen. */
interface CompletelyVisibleScrollListenerView {
    fun onScrollVisibilityListener(payload: CompletelyVisiblePayload)
}
