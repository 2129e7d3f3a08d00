package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * The restaurant page's grid spacing: items that take part of a row (span layout providers) are
 * set apart by [spacing] on their sides and below; full-width rows keep their own spacing.
 */
class RestaurantSpacingConfigurationProvider(
    spacing: Int,
    adapter: UniversalAdapter?,
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { spacing },
    shouldApplyOffset = { index -> adapter?.getItemOrNull(index) is SpanLayoutProvider },
    shouldApplyBottomSpacing = { index -> adapter?.getItemOrNull(index) is SpanLayoutProvider },
)
