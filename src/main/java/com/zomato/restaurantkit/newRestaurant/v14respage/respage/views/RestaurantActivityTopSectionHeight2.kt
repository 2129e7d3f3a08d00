/*
 * Returns, as a zero-argument function, the status bar height plus the size_56 dimension in
 * pixels, both read anew on each call.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

object RestaurantActivityTopSectionHeight2: Function0<Int> {
    override fun invoke(): Int {
        return ViewUtils.getStatusBarHeight() +
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_56)
    }

}
