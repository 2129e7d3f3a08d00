/*
 * Holds InActiveStateOrderData, null by default and reassignable because it is a var, with a
 * default-constructed LayoutConfigData, as a UniversalRvData item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OrderInactiveSateItemRendererData(
    var orderInactiveStateItemData: InActiveStateOrderData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
