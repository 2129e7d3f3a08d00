/*
 * Pairs nullable ActiveStateOrderData with a LayoutConfigData, a default-constructed one if none
 * is given, as a UniversalRvData list item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OrderActiveStateItemRendererData(
    val activeStateData: ActiveStateOrderData?,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
