package com.zomato.library.locations.search.ui

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipView
import java.lang.ref.WeakReference

/**
 * What the location search's tooltips report: a tap on a tooltip's action is tracked, and a
 * tooltip that comes up closes the one still showing, so only the latest stays open.
 */
class LocationSearchFragmentHostHelper : TooltipView.TooltipInteractionListener {

    override fun onActionClicked(action: ActionItemData?, trackingData: BaseTrackingData?) {
        AtomicLibInit.provider.getTracker()?.sendTap(trackingData, null, null, null)
    }

    override fun onTooltipClicked() = Unit

    override fun onDismissed() = Unit

    override fun onItemClicked(data: TooltipPopup) {
        activeTooltip?.get()?.takeIf { it !== data && it.isShowing() }?.dismiss()
        activeTooltip = WeakReference(data)
    }

    companion object {
        private var activeTooltip: WeakReference<TooltipPopup>? = null
    }
}
