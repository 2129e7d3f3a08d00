/*
 * Sends clicks on type-3 info rail snippets to the cart view model's click handling.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3Snippet

class ZomatoPayV3InfoRailClickListener(
    private val actionHandler: ZomatoPayV3CartViewModel
) : InfoRailType3Snippet.Interaction {
    /**
     * Only the action item is passed on. The tracking data is ignored, and a null action item is
     * forwarded as it is.
     */
    override fun onInfoRailType3Clicked(actionItem: ActionItemData?, uiTrackingData: UiTrackingData?) {
        actionHandler.handleClickAction(actionItem)
    }
}
