package com.zomato.ui.atomiclib.utils.rv.helper

/** A rail item that shifts its content as the rail scrolls; the offset is in item widths. */
interface ParallaxView {
    fun setParallaxOffset(offset: Float)
}
