/*
 * Reacts to AppBarLayout state changes by fading a toolbar separator view and running one of two
 * callbacks. Nothing happens while the search adapter is empty. EXPANDED and IDLE hide the
 * separator and run expandedAndIdleCallback; COLLAPSED shows it faintly and runs
 * collapsedCallback.
 */
package com.zomato.ui.lib.data.tab

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class ToolbarSeparatorListener(
    private val toolbarBottomSeparator: View,
    private val searchAdapter: UniversalAdapter,
    private val expandedAndIdleCallback: () -> Unit,
    private val collapsedCallback: () -> Unit): AppBarStateChangeListener() {

    /**
     * Set on every call, even when the adapter is empty or the state is null.
     */
    private var state: State? = null
    /**
     * Separator alpha when the bar is collapsed, so it shows faintly rather than fully.
     */
    private val collapsedAlpha: Float = 0.1f
    private val animationDuration: Long = 200
    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        this.state = state
        // With an empty adapter, the separator is left alone and neither callback runs, even
        // though the state was stored.
        if (state != null &&
            (searchAdapter.itemCount > 0)) {
            when (state) {
                State.EXPANDED -> {
                    // Skips starting an animation when the view already sits at the target alpha,
                    // for example on repeated EXPANDED events.
                    if (toolbarBottomSeparator.alpha != 0f) {
                        toolbarBottomSeparator.animate().alpha(0f).setDuration(animationDuration).start()
                    }
                    expandedAndIdleCallback.invoke()
                }
                State.COLLAPSED -> {
                    if (toolbarBottomSeparator.alpha != collapsedAlpha) {
                        // For example, going from 0 to 0.1 over 200 ms.
                        toolbarBottomSeparator.animate().alpha(collapsedAlpha).setDuration(animationDuration).start()
                    }
                    collapsedCallback.invoke()
                }
                // IDLE is handled exactly like EXPANDED.
                State.IDLE -> {
                    if (toolbarBottomSeparator.alpha != 0f) {
                        toolbarBottomSeparator.animate().alpha(0f).setDuration(animationDuration).start()
                    }
                    expandedAndIdleCallback.invoke()
                }
            }
        }
    }
}
