/*
 * Pairs a snippet title with action data and an action identifier, forwarding both to
 * ActionItemData; the identifier defaults to Int.MIN_VALUE.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

data class SectionFooterActionItemData(var snippetTitle: String?, val _actionData: Any?, var _actionIdentifier: Int = Int.MIN_VALUE) : ActionItemData(actionData = _actionData, actionIdentifier = _actionIdentifier)
