package com.zomato.ui.lib.molecules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.AnimDurationData
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

/**
 * Shows the items of a container side by side in parentLayout (the circular switcher's row): owner
 * binds one view per item into the row, and every animDuration the current position moves on to
 * the next item, which owner is told of (position and impression).
 */
class SwitcherAnimHandler<T>(
    animDuration: AnimDurationData?,
    private val parentLayout: ViewGroup?,
    private val switcherView: View?,
    owner: ViewSwitcherAnimHandlerOwner<T>
) : AnimHandler<T>(null, SwitchAnimData(intervalTime = animDuration?.duration), owner) {

    override fun bind(container: ViewSwitcherAnimContainer<T>) {
        this.container = container
        stopAnimation()
        val row = switcherView as? ViewGroup ?: return
        row.removeAllViews()
        if (container.data.isEmpty()) {
            parentLayout?.visibility = View.GONE
            return
        }
        parentLayout?.visibility = View.VISIBLE
        row.visibility = View.VISIBLE
        container.data.forEach { item ->
            val view = LayoutInflater.from(row.context).inflate(R.layout.layout_circular_switcher_item, row, false)
            communicator.bindView(view, item, row)
        }
        showItem(container.currentPos)
        startAnimation()
    }

    override fun showItem(position: Int) {
        val items = container?.data ?: return
        if (items.isEmpty()) return
        currentIndex = position % items.size
        communicator.setCurrentPosition(currentIndex)
        (items[currentIndex] as? UiTrackingData)?.let { communicator.setTrackingListener(it) }
    }

    override fun startAnimation() {
        if (!shouldAnimate()) return
        getHandler().removeCallbacks(animRunnable)
        container?.isAnimationRunning = getHandler().postDelayed(animRunnable, interval)
    }
}
