package com.zomato.ui.atomiclib.utils.rv.helper

/** A list item whose place among its neighbours (first, last in its section) the list marks. */
interface RvItemHelper {
    var isFirstItem: Boolean
        get() = false
        set(_) {}
    var isLastItem: Boolean
        get() = false
        set(_) {}
}
