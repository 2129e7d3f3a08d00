/*
 * Connects a popup action menu on a search snippet to the fragment. Action clicks go to the
 * interaction provider along with the fragment's adapter, the given source and the interaction
 * source. Menu showing and dismissal are reported back to the fragment.
 */
package com.zomato.dining.search.view

import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.ActionMenuHelper
import com.zomato.ui.lib.utils.ActionMenuPopup

class SearchSnippetActionListener(val fragment: DiningSearchV14Fragment,
                                  val source: String,
                                  val interactionProvider: DiningSnippetInteractionProvider) : ActionMenuHelper.TooltipInteractionListener {
    override fun onActionClicked(actionItemData: ActionItemData?, baseTrackingData: BaseTrackingData?) {
        with(fragment) {
            interactionProvider.onPopupMenuItemClickedT(actionItemData, baseTrackingData, source, getAdapter(), interactionSource)
        }
    }

    override fun onDismissed() {
        fragment.onPopupMenuDismissed()
    }

    override fun onItemClicked(menuDialog: ActionMenuPopup?) {
        with(fragment) {
            // Only one popup is kept: any menu already showing is dismissed before the new one is
            // recorded as active.
            if (activePopupMenu?.isShowing() == true) {
                activePopupMenu?.dismiss()
            }

            onPopupMenuShown(getAdapter(), source)
            activePopupMenu = menuDialog
        }
    }

    /**
     * Tooltip clicks do nothing here.
     */
    override fun onTooltipClicked() {
    }
}
