/*
 * Wraps one Histogram entry for display and carries five rating color resource ids, listed from
 * rating one to rating five.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.data.Histogram
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class HistogramItemViewModel(@JvmField val histogram: Histogram): ViewModel() {
    val colorResIds = intArrayOf(R.color.z_color_rating_one, R.color.z_color_rating_two, R.color.z_color_rating_three, R.color.z_color_rating_four, R.color.z_color_rating_five);
}
