/*
 * Pairs one action card with a list item identifier, empty by default, and an optional position.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ActionCardItemRendererData(
    val actionCardData: BaseActionCardData?,
    var itemTypeIdentifier: String = "",
    val viewPosition: Int?,
) : UniversalRvData
