/*
 * Callback through which a view reports a clicked action, possibly null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemClickListener {
    fun onActionItemClicked(itemData: ActionItemData?)
}
