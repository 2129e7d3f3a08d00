package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/**
 * Holds the switcher items, and currentPos is an index into data.
 */
class ViewSwitcherAnimContainer<T>(
    var data: List<T>,
    override var isAnimationRunning: Boolean = false,
    override val animationPauserSet: Set<String>?,
    val currentPos: Int = 0,
    override val shouldDisableAnimation: Boolean? = false
) : BaseAnimData {
    /** The form the card containers build: the items, across or down, the pausers, and whether it switches by itself. */
    constructor(stackItems: List<T>, isVertical: Boolean, animationPausers: Set<String>?, shouldAutoAnimate: Boolean = true) :
        this(stackItems, false, animationPausers, 0, !shouldAutoAnimate)
}
