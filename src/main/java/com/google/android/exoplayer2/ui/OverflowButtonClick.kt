package com.google.android.exoplayer2.ui

import android.view.View

/**
 * The overflow buttons' click of the styled control view's layout manager, which the filters'
 * dispatcher runs (kind 11) for it. ExoPlayer keeps the manager package-private and its handler
 * private, so the click is handed on to that handler from the library's package.
 */
object OverflowButtonClick {

    @JvmStatic
    fun onClick(target: Any, view: View) {
        val manager = target as StyledPlayerControlViewLayoutManager
        val handler = StyledPlayerControlViewLayoutManager::class.java
            .getDeclaredMethod("onOverflowButtonClick", View::class.java)
        handler.isAccessible = true
        handler.invoke(manager, view)
    }
}
