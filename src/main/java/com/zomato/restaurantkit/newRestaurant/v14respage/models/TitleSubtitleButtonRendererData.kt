/*
 * Wraps nullable TitleSubtitleButtonData as a UniversalRvData list item, with a layout config that
 * defaults to a fresh LayoutConfigData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TitleSubtitleButtonRendererData(val restaurantGoldDeliveryItemData: TitleSubtitleButtonData?,
                                           val layoutConfigData: LayoutConfigData = LayoutConfigData()) : UniversalRvData
