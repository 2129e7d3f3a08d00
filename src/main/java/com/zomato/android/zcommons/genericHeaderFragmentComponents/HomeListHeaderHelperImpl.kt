package com.zomato.android.zcommons.genericHeaderFragmentComponents

/**
 * The header's collapse state that its app bar listener ([OffsetChangedListener]) keeps: whether
 * the next offset change must re-apply the state, and how far the bar was collapsed last.
 */
class HomeListHeaderHelperImpl {
    var forceStateUpdate: Boolean = false
    var lastCollapsedFraction: Float = 0f
}
