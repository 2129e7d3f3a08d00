package com.zomato.ui.atomiclib.utils.rv.interfaces

/** A holder told when its view is attached to the window. */
interface WindowAttachListener {
    fun onAttachToWindow()
}
