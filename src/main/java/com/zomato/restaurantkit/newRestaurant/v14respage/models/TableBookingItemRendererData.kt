/*
 * Wraps nullable table-booking item data as a recycler list row, adding an active-mode flag and
 * layout config.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only the booking item must be passed, since the mode defaults to true and the layout to a
 * default config.
 */
data class TableBookingItemRendererData(
    val tableBookingItemData: TableBookingItemData?,
    val isActiveMode: Boolean = true,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
) : UniversalRvData
