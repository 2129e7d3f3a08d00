package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs work on a list after its next layout pass: [post] lays the list out and then tells
 * [callback] that its sticky header state may be reset.
 */
class RecyclerPostHelper(private val recyclerView: RecyclerView?) {

    /** What hears that the list has laid out after a change. */
    interface PostCallback {
        fun resetStickyState()
    }

    var callback: PostCallback? = null

    /** After the list's next layout pass, tells the callback (if still set) to reset its sticky state. */
    fun post() {
        recyclerView?.post { callback?.resetStickyState() }
    }
}
