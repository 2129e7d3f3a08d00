package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/** The state of a switching animation kept with the data, so a rebind continues it. */
interface BaseAnimData {
    var isAnimationRunning: Boolean
    val animationPauserSet: Set<String>?
    val shouldDisableAnimation: Boolean?
}
