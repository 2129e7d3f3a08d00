package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Takes the click action of a card's first action button. */
interface ActionItemInteraction {
    fun onActionItem1Clicked(clickAction: ActionItemData?)
}
