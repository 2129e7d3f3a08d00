package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainerProvider

/**
 * The bottom container of a card: it switches between the items [T] of the card data [U] it is
 * bound to, and can be paused when the card goes off screen.
 */
interface ViewSwitcherHelper<T, U> : SwitcherContainer<T> {
    fun bindData(data: U?)

    /** Binds the bottom container of [data]; null (or a card with none) hides it. */
    @Suppress("UNCHECKED_CAST")
    fun setData(data: ResBottomContainerProvider?) = bindData(data as? U)

    val animationPauser: AnimationPauser
        get() = getAnimator()

    /** What pauses the switching while the card is off screen. */
    fun getAnimationPauserListener(): AnimationPauser = getAnimator()

    /** What is told when the card enters or leaves the window. */
    fun getWindowAwareVHImpl(): ViewRenderer = getRenderer()
}
