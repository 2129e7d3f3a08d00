package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Builds the restaurant and review pages' list rows from their sections. */
object RestaurantSectionItemsCurator {

    /**
     * Adds a grey separator line with [topPadding] above and [bottomPadding] below it (dimension
     * ids), inset by the page side spacing when [withSidePadding], else across the full width.
     */
    fun addSeperatorDataCustom(
        list: MutableList<UniversalRvData>,
        withSidePadding: Boolean,
        topPadding: Int,
        bottomPadding: Int
    ) {
        list.add(SeparatorItemData(R.color.sushi_grey_200).apply {
            sidePadding = if (withSidePadding) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0
            this.topPadding = ResourceUtils.getDimensionPixelOffset(topPadding)
            this.bottomPadding = ResourceUtils.getDimensionPixelOffset(bottomPadding)
        })
    }
}
