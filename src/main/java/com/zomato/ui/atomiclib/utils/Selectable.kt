package com.zomato.ui.atomiclib.utils

/** An item of a list that can be the selected one. */
interface Selectable {
    val isSelected: Boolean?
}
