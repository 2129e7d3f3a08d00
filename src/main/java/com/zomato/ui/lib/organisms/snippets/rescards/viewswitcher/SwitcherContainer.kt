/*
 * Contract for a switcher wrapper that adds, on top of the anim-handler owner methods, a position
 * callback, a progress value and an animation container. It also exposes the renderer and the
 * animation pauser behind it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.molecules.ViewSwitcherAnimHandlerOwner

interface SwitcherContainer<T> : ViewSwitcherAnimHandlerOwner<T> {
    fun setPositionCallback(callback: SwitcherPositionAdapter)

    fun setProgress(f: Float)

    fun setAnimContainer(
        container: ViewSwitcherAnimContainer<T>
    )

    fun getRenderer(): com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

    fun getAnimator(): com.zomato.ui.lib.molecules.AnimationPauser
}
