/*
 * Pairs an IconLabelListData with a LayoutConfigData as one universal list item. When no config is
 * given, a freshly constructed LayoutConfigData is used.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelListData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class IconLabelData(val iconLabelListData : IconLabelListData,
                         val layoutConfigData: LayoutConfigData = LayoutConfigData()) : UniversalRvData
