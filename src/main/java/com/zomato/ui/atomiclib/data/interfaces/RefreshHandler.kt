package com.zomato.ui.atomiclib.data.interfaces

/** Something that can reload what it shows. */
interface RefreshHandler {
    fun refresh() {}
}
