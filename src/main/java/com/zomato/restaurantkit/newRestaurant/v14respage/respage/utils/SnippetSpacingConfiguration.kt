/*
 * Supplies item spacing in which only the bottom side comes from a resource,
 * sushi_spacing_page_side in pixels.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetSpacingConfiguration : SpacingConfiguration {
    /**
     * Left, top and right all return Int.MIN_VALUE, not a resource lookup.
     */
    override fun getLeftSpacing(): Int = Int.MIN_VALUE

    override fun getTopSpacing(): Int = Int.MIN_VALUE

    override fun getRightSpacing(): Int = Int.MIN_VALUE

    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
}
