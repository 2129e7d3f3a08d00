package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/** A holder told when its view is detached from the window. */
interface WindowDetachListener {
    fun onDetachFromWindow()
}
