/*
 * Supplies a SpacingConfiguration whose four sides all resolve to the dimen_0 resource, which
 * ResourceUtils converts to a pixel offset.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SeparatorSpacingConfiguration : SpacingConfiguration {
    /**
     * Each side is read from resources on every call rather than cached.
     */
    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
}
