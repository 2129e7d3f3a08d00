package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Taps on a restaurant card: the card itself (with the action to run and the card's secondary
 * action), the card as a whole, and one of its action buttons.
 */
interface RestaurantClickInteraction : SnippetInteraction {
    fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        extraAction: ActionItemData?
    )

    fun onResCardClicked(data: ZResCardBaseData?, clickAction: ActionItemData?) {
        onRestaurantClick(data, clickAction, data?.secondaryClickAction)
    }

    fun onActionButtonClicked(buttonData: ButtonData?) {
        buttonData?.clickAction?.let { performAction(it) }
    }
}
