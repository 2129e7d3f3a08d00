package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/** A list item view that wants to know when it is attached to and detached from the window. */
interface ViewRenderer {
    fun onAttachToWindow()
    fun onDetachFromWindow()
}
