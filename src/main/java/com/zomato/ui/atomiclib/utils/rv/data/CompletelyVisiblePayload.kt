package com.zomato.ui.atomiclib.utils.rv.data

/** Tells an item of a horizontal list whether it is now completely visible. */
open class CompletelyVisiblePayload(isCompletelyVisible: Boolean = false) {
    val visible: Boolean = isCompletelyVisible
}
