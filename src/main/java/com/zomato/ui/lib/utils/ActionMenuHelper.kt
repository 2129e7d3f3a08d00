/*
 * Builds an ActionMenuPopup from a snippet's buttons and shows it as a drop-down under the anchor
 * view, with a listener for picks and dismissal.
 */
package com.zomato.ui.lib.utils

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Shows a snippet's overflow menu and reports what is picked.
 */
object ActionMenuHelper {
    /**
     * Only onActionClicked has to be implemented; the other three callbacks default to doing
     * nothing.
     */
    interface TooltipInteractionListener {
        fun onActionClicked(actionItemData: ActionItemData?, baseTrackingData: BaseTrackingData?)
        fun onItemClicked(menuDialog: ActionMenuPopup?) {}
        fun onDismissed() {}
        fun onTooltipClicked() {}
    }

    @JvmStatic
    fun show(anchor: View, buttons: List<ButtonData>?, trackingData: BaseTrackingData?, listener: TooltipInteractionListener?): ActionMenuPopup? {
        // Buttons with no click action are dropped. Null buttons return null, and so does a list
        // with none left, so no empty popup is ever shown.
        val items = buttons?.filter { it.clickAction != null } ?: return null
        if (items.isEmpty()) return null
        // Titles come from the same filtered list, so each title lines up with its action by
        // index; a button with no text gets an empty title.
        return ActionMenuPopup(anchor.context, items.mapNotNull { it.clickAction }, items.map { it.text ?: "" }, listener, trackingData).apply {
            showAsDropDown(anchor)
        }
    }
}
