package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * This is a base implementation of [DataViewHolder] for the data renderer which is window aware such as
 * a webview or a countdown timer, anything which would be needed to be told whether it can go to its resume state
 * This would generally contain a wrapper around the data view renderer:- the actual view holder could just directly
 * extend the DataViewHolder and create an inline subclass of the [windowAwareCallback] in the apt data bindable type
 */
class WindowAwareViewHolder<D>(
    view: View,
    data : DataBindable<D>,
    private val windowAwareCallback: ViewRenderer) : DataViewHolder<D>(view, data) {

    /**
     * Unlike the DataViewHolder no-ops, attach and detach reach windowAwareCallback here, so
     * window-bound views like timers can start or stop with the window.
     */
    override fun onAttachToWindow() {
        windowAwareCallback.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        windowAwareCallback.onDetachFromWindow()
    }

}
