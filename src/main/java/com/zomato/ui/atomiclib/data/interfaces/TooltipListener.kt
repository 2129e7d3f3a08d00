package com.zomato.ui.atomiclib.data.interfaces

/** Told when a tooltip shows and goes. */
interface TooltipListener {
    fun onTooltipShown() {}
    fun onTooltipDismissed() {}
}
