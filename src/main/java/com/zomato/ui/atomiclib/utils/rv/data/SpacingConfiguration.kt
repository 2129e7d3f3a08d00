package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Spacing around a list item in px, side by side; Int.MIN_VALUE leaves that side as it is.
 */
interface SpacingConfiguration {
    fun getLeftSpacing(): Int
    fun getTopSpacing(): Int
    fun getRightSpacing(): Int
    fun getBottomSpacing(): Int
}
