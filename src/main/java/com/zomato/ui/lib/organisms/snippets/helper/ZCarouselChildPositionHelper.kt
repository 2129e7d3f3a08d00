package com.zomato.ui.lib.organisms.snippets.helper

/** A carousel page that is told whether it is the page currently shown. */
interface ZCarouselChildPositionHelper {
    fun setCurrentlyItemState(isCurrentlyItem: Boolean)
}
