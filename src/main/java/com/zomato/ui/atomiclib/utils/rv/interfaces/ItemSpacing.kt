package com.zomato.ui.atomiclib.utils.rv.interfaces

/** Spacing around an item, in px. */
data class ItemSpacing(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
)
