package com.zomato.ui.atomiclib.utils.rv.interfaces

/** A view holder that is told when its view is attached to and detached from the window. */
interface AttachDetachAware {
    fun onAttachToWindow() {}
    fun onDetachFromWindow() {}
}
