package com.zomato.ui.lib.molecules

/**
 * Something animating that can be stopped and started again, e.g. while it is off screen.
 */
interface AnimationPauser {
    fun startAnimation()
    fun stopAnimation()
}
