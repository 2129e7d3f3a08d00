/*
 * Lets callers read an item's action, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemDataHolder {
    val actionItemData: ActionItemData?
}
