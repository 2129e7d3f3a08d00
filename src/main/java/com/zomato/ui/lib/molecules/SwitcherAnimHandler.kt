package com.zomato.ui.lib.molecules

import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

/**
 * Switches the items of a container in switcherView (a ViewSwitcher), letting owner bind each
 * item into the switcher's next view.
 */
class SwitcherAnimHandler<T>(
    animDuration: Any?,
    private val parentLayout: ViewGroup?,
    private val switcherView: View?,
    owner: ViewSwitcherAnimHandlerOwner<T>
) : AnimHandler<T>(switcherView as? ViewSwitcher, null, owner) {

    override fun bind(container: ViewSwitcherAnimContainer<T>) {
        this.container = container
        stopAnimation()
        currentIndex = 0
        showItem(0)
        startAnimation()
    }

    override fun showItem(position: Int) {
        val switcher = switcherView as? ViewSwitcher ?: return
        val items = container?.data ?: return
        if (items.isEmpty()) {
            parentLayout?.visibility = View.GONE
            return
        }
        parentLayout?.visibility = View.VISIBLE
        val item = items[position % items.size]
        communicator.bindView(switcher.nextView, item, switcher)
        if (items.size > 1) switcher.showNext()
        currentIndex = position
        communicator.onItemShown(switcher, item, position)
    }

    override fun startAnimation() {
        if (!shouldAnimate()) return
        getHandler().removeCallbacks(animRunnable)
        container?.isAnimationRunning = getHandler().postDelayed(animRunnable, interval)
    }
}
