/*
 * Single-method callback that passes a tapped, possibly null, action item to its implementer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface RestaurantActionCallback {
    fun onActionItemClick(actionItem: ActionItemData?)
}
