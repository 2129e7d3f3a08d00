package com.zomato.ui.lib.utils.autoscroll

/**
 * Whether a list scrolls by itself, and every how many seconds (the circular snap list's data).
 */
interface AutoScrollConfig {
    val autoScrollEnabled: Boolean?
    val autoScrollDuration: Int?
}
