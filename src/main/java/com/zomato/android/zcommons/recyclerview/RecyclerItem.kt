package com.zomato.android.zcommons.recyclerview

/**
 * An item of a list adapter; its type picks the row that shows it. An item may ask for its own
 * gaps around it (spacing decorations use them); [SPACING_NOT_SET] leaves the list's own.
 */
interface RecyclerItem {
    fun getType(): Int

    fun getLeftSpacing(): Int = SPACING_NOT_SET

    fun getTopSpacing(): Int = SPACING_NOT_SET

    fun getRightSpacing(): Int = SPACING_NOT_SET

    fun getBottomSpacing(): Int = SPACING_NOT_SET

    companion object {
        const val SPACING_NOT_SET = Int.MIN_VALUE + 1
    }
}
