package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told of a tapped action, with the tag of what was tapped.
 */
interface ActionItemClickListener {
    fun onActionItemClicked(actionItemData: ActionItemData, tag: Any?)
}
