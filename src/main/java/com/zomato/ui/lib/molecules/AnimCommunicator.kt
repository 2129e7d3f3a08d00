package com.zomato.ui.lib.molecules

import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * Binds the items of a switching animation into the switcher's views, and is told of each item
 * that shows.
 */
interface AnimCommunicator<T> {
    fun bindView(view: View?, data: T?, viewSwitcher: ViewGroup)
    fun applyBackground(viewSwitcher: ViewSwitcher, data: T)
    fun setCurrentPosition(position: Int)
    fun setTrackingListener(trackingData: UiTrackingData)

    /** After [item] shows at [position]: its background, the position told, its impression. */
    fun onItemShown(switcher: ViewSwitcher, item: T, position: Int) {
        applyBackground(switcher, item)
        setCurrentPosition(position)
        (item as? UiTrackingData)?.let { setTrackingListener(it) }
    }
}
