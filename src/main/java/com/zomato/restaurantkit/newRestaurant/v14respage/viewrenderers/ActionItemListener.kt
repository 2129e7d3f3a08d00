/*
 * Callback for a clicked action item; the data passed may be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemListener {
    fun onActionItemClick(actionItemData: ActionItemData?)
}
