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
) : BaseAnimData
