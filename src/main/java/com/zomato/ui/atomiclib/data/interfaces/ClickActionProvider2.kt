package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** An item with an action to run on a tap; its view gets the press animation. */
interface ClickActionProvider2 {
    val clickAction: ActionItemData?

    /** The further actions run after the tap's own. */
    val secondaryClickActions: List<ActionItemData>? get() = null
}
