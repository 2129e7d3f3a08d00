/*
 * Describes one bar of a rating streak: its rating, the total count it belongs to, its index, an
 * optional color, and padding read from resources at construction.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class RatingStreakItemViewModel(@JvmField val rating: Double, @JvmField val totalCount: Int, @JvmField val position: Int = -1, @JvmField val colorData: ColorData?) : ViewModel() {
    @JvmField
    val horizontalPadding =
            ResourceUtils.getDimensionPixelSize3(R.dimen.nitro_side_padding) * 2
}
