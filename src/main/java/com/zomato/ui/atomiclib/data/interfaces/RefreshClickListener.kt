package com.zomato.ui.atomiclib.data.interfaces

/** Told when the user asks to refresh. */
interface RefreshClickListener {
    fun onRefresh()
}
