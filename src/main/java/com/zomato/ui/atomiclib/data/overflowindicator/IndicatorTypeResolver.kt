/*
 * Maps a pager position to an indicator type, or null.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

interface IndicatorTypeResolver {
    fun resolveType(position: Int): Int?
}
