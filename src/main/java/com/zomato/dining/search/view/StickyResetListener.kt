/*
 * Post callback that tells the fragment's layout state listener to reset its sticky state, then
 * detaches itself.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.RecyclerPostHelper

class StickyResetListener(@JvmField val fragment: DiningSearchV14Fragment) :
    RecyclerPostHelper.PostCallback {

    override fun resetStickyState() {
        val layoutStateChangeListener = fragment.layoutStateChangeListener
        if (layoutStateChangeListener != null) {
            layoutStateChangeListener.shouldResetState = true
        }
        // Clearing the callback makes the reset happen only once.
        fragment.recyclerPostHelper?.callback = null
    }
}
