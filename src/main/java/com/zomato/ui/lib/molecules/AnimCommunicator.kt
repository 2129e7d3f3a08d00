package com.zomato.ui.lib.molecules

import android.view.View
import android.widget.ViewSwitcher

/**
 * Binds the items of a switching animation into the switcher's views.
 */
interface AnimCommunicator<T> {
    fun bindView(view: View?, item: T, switcher: ViewSwitcher)
    fun onItemShown(switcher: ViewSwitcher, item: T) {}
}
