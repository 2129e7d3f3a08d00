/*
 * Receives interactions from a tooltip view and relays them to the owning TooltipPopup's listener.
 * Tooltip and action clicks first dismiss the popup and then notify the listener, so the window is
 * already closing when the listener runs.
 */
package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipView.TooltipInteractionListener

class PopupActionForwarder(
    val owner: TooltipPopup
) : TooltipInteractionListener {

    /**
     * The owner's listener is read once, at construction; onDismissed and onItemClicked go to this
     * captured object, while the two click handlers reread owner.listener on every call.
     */
    val delegate = owner.listener!!

    override fun onTooltipClicked() {
        owner.dismiss()
        owner.listener?.onTooltipClicked()
    }

    override fun onActionClicked(data: ActionItemData?, trackingData: BaseTrackingData?) {
        owner.dismiss()
        owner.listener?.onActionClicked(data, trackingData)
    }

    override fun onDismissed() {
        delegate.onDismissed()
    }
    override fun onItemClicked(item: TooltipPopup) {
        delegate.onItemClicked(item)
    }
}
