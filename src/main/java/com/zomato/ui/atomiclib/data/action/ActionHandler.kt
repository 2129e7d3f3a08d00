package com.zomato.ui.atomiclib.data.action

/** Something that runs the actions of the items it shows. */
interface ActionHandler {
    fun handleClickAction(actionItemData: ActionItemData?)
}
