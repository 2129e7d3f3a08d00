/*
 * Wraps optional list item data with layout config so it can be shown as a recycler list row.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Not a data class, so equals compares references rather than field values.
 */
class TitleSubtitleButtonAltertRendererData(
    val titleSubtitleImageAlertData: TSIAListItemData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
): UniversalRvData
