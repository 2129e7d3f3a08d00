package com.zomato.ui.lib.utils.autoscroll

/**
 * Scrolls a list to the item at position.
 */
interface ScrollToItemInteraction {
    fun onAutoscrollItemAtPosition(position: Int)
}
