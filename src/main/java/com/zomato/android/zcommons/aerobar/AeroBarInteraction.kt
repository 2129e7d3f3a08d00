package com.zomato.android.zcommons.aerobar

/**
 * The aero bar's host as its views see it: it shows, hides and dismisses the bar, and hears when
 * the card stack expands, collapses, is touched or measures its cards.
 */
interface AeroBarInteraction : AeroBarVisibility {
    fun dismiss(delay: Long)
    fun setVisibilityListener(listener: AeroBarVisibility)
    fun setExpandedState(expanded: Boolean)
    fun setCollapsedState(collapsed: Boolean)
    fun onCollapse()
    fun onChildInteraction()
    fun onItemSizeChanged(height: Int, width: Int)
}
