package com.zomato.zdatakit.interfaces

/** Told which item of a list was chosen (and, in a radio group, which one was let go). */
interface ItemSelectionListener<T> {
    fun onItemSelected(item: T)

    fun onItemUnselected(item: T) {}
}
