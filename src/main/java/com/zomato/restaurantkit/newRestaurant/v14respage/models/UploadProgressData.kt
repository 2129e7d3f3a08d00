/*
 * Wraps a ResItemBase state as a list item that also exposes its mutable layout config through
 * LayoutConfigDataProvider.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only the top separator flag can change after construction; both flags default to true.
 */
data class UploadProgressData(val state: ResItemBase, override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
                              var shouldShowTopSeparator : Boolean = true,
                              val shouldShowBottomSeparator : Boolean = true) : UniversalRvData, LayoutConfigDataProvider
