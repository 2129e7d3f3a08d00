package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** An item with an action to run on a tap. */
interface ClickActionProvider {
    val clickAction: ActionItemData?
}
