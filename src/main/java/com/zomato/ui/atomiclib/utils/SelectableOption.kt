package com.zomato.ui.atomiclib.utils

/**
 * One choice of a single-choice list: its id, whether it is the chosen one, and whether it can be
 * chosen at all (an inactive option ignores taps).
 */
interface SelectableOption {
    val id: String?
    var isSelected: Boolean?
    val isInactive: Boolean?
}
