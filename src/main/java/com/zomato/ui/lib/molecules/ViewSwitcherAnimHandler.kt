/*
 * Rotates a ViewSwitcher through the items of a bound container's data list. Binding each view and
 * reporting each shown item are left to the communicator. The init block loads the in and out
 * animations and hides the switcher until an item is shown. bind stores the container, resets,
 * then starts: if shouldAnimate holds, it posts the inherited runnable; otherwise it shows the
 * first item with no transition. showItem wraps the position around the list, and resetState
 * clears pending callbacks and the index that the rotation relies on.
 */
package com.zomato.ui.lib.molecules

import com.zomato.ui.lib.init.providers.UiLibHost

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.data.AnimationComponent
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

class ViewSwitcherAnimHandler<T>(
    data: SwitchAnimData,
    val switcher: ViewSwitcher?,
    views: Pair<View, View>,
    communicator: AnimCommunicator<T>
) : AnimHandler<T>(switcher, data, communicator) {
    init {
        // Either animation may be null, because createAnimation gives null when the switcher, its
        // context or the component's animRes is missing.
        val inAnim = createAnimation(data.inAnimationComponent)
        val outAnim = createAnimation(data.outAnimationComponent)
        switcher?.apply {
            visibility = View.GONE
            setInAnimation(inAnim)
            setOutAnimation(outAnim)
        }
    }

    override fun bind(container: ViewSwitcherAnimContainer<T>) {
        this.container = container
        resetState()
        startAnimation()
    }

    override fun showItem(position: Int) {
        val viewSwitcher = switcher ?: return
        // Positions wrap around the list: with 3 items, position 4 selects index 1. A null or
        // empty list yields null, which hides the switcher.
        val item = container?.data?.let { data -> if (data.isEmpty()) null else data.getOrNull(position % data.size) }
        if (item != null) {
            viewSwitcher.visibility = View.VISIBLE
            val nextView = viewSwitcher.nextView
            communicator.bindView(nextView, item, viewSwitcher)
            // The switcher flips and currentIndex advances only when there is more than one item.
            // A showNext exception is logged, and currentIndex is still updated.
            if (getItemCount() > 1) {
                try {
                    viewSwitcher.showNext()
                } catch (ex: Exception) {
                    UiLibHost.provider?.logException(ex)
                }
                this.currentIndex = position
            }
            communicator.onItemShown(viewSwitcher, item, position)
        } else {
            viewSwitcher.visibility = View.GONE
        }
    }

    override fun startAnimation() {
        if (shouldAnimate()) {
            // isAnimationRunning takes the result of post, so it is true only if the runnable was
            // queued.
            container?.isAnimationRunning = getHandler().post(animRunnable)
        } else {
            val viewSwitcher = switcher
            // The static path binds the first item into the next view, then swaps visibility by
            // hand instead of calling showNext, so no animation plays; currentIndex becomes 1.
            // With null or empty data the switcher is hidden instead.
            container?.data?.firstOrNull()?.let { item ->
                resetState()
                viewSwitcher?.visibility = View.VISIBLE
                val nextView = viewSwitcher?.nextView
                if (viewSwitcher != null) {
                    communicator.bindView(nextView, item, viewSwitcher)
                }
                if (viewSwitcher != null) {
                    communicator.onItemShown(viewSwitcher, item, 0)
                }
                val currentView = viewSwitcher?.currentView
                currentView?.visibility = View.GONE
                viewSwitcher?.nextView?.visibility = View.VISIBLE
                currentIndex = 1
            } ?: viewSwitcher?.apply {
                visibility = View.GONE
            }
        }
    }

    fun resetState() {
        val viewSwitcher = switcher
        // Passing null to removeCallbacksAndMessages drops every pending callback and message on
        // that handler, so no queued step can run after the reset.
        viewSwitcher?.reset()
        getHandler().removeCallbacksAndMessages(null)
        container?.isAnimationRunning = false
        viewSwitcher?.visibility = View.GONE
        currentIndex = 0
    }

    fun createAnimation(component: AnimationComponent?): Animation? {
        val viewSwitcher = switcher
        if (viewSwitcher != null && viewSwitcher.context != null) {
            // Duration and interpolator override the loaded animation's values only when the
            // component sets them.
            val res = component?.animRes ?: return null
            return AnimationUtils.loadAnimation(viewSwitcher.context, res).apply {
                component.durationMillis?.let { duration = it }
                component.interpolator?.let { interpolator = it }
            }
        }
        return null
    }

    override fun onDetachFromWindow() {
        // Single-item and empty lists are left untouched on detach.
        if (getItemCount() > 1) {
            stopAnimation()
            resetState()
        }
    }

}
