package com.zomato.dining.search.view

import android.view.View

/**
 * The search page's sticky header follows the list's layout: once the list has been refilled
 * (the page's [StickyResetListener] sets [shouldResetState]), the next layout hides the sticky
 * view, and the rows it stood for show in the list again.
 */
class StickyLayoutStateListener(private val fragment: DiningSearchV14Fragment) : View.OnLayoutChangeListener {

    var shouldResetState: Boolean = false

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (!shouldResetState) return
        shouldResetState = false
        fragment.stickyView?.visibility = View.GONE
    }
}
