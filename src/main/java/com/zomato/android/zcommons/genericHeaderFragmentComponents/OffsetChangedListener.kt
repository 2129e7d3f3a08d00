/*
 * Turns AppBarLayout offsets into collapse and expand callbacks, firing only on a state change
 * unless the helper forces an update.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.google.android.material.appbar.AppBarLayout

class OffsetChangedListener(
    val isCollapsed: () -> Boolean,
    val helper: HomeListHeaderHelperImpl,
    val collapsedState: () -> Unit,
    val expandedState: () -> Unit
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This is the fraction of the scroll range consumed, and a zero range counts as collapsed.
        // A range of 200 with offset -50 gives 0.25, so the expanded branch runs.
        val collapsedFraction =
            if (appBarLayout.totalScrollRange == 0) 1f else Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
        if (collapsedFraction == 1f) {
            if (!isCollapsed() || helper.forceStateUpdate) {
                collapsedState()
            }
        } else if (collapsedFraction != 1f) {
            if (isCollapsed() || helper.forceStateUpdate) {
                expandedState()
            }
        }
        helper.forceStateUpdate = false
        helper.lastCollapsedFraction = collapsedFraction
    }
}
