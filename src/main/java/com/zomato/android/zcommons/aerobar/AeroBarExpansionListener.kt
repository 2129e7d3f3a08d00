/*
 * Callback that receives a bar's new expanded or collapsed state.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarExpansionListener {
    fun onExpansionChanged(isExpanded: Boolean)
}
