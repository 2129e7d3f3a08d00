/*
 * Supplies item spacing that reads the left side from sushi_spacing_page_side and the bottom from
 * sushi_spacing_macro, both as pixel offsets.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class VideoListSpacingConfiguration : SpacingConfiguration {
    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    /**
     * Top and right return Int.MIN_VALUE instead of reading a resource.
     */
    override fun getTopSpacing(): Int = Int.MIN_VALUE

    override fun getRightSpacing(): Int = Int.MIN_VALUE

    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
}
