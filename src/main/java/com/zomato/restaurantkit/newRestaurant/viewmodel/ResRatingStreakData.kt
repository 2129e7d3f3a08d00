/*
 * Bundles a streak title and a list of rating streak entries as one restaurant data item.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.data.RatingStreak
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

data class ResRatingStreakData(val ratingStreakTitle : String?, val ratingStreakArray : ArrayList<RatingStreak>?) : BaseRestaurantData(), CustomRestaurantData {
    /**
     * Fixed type code; the histogram data uses 164.
     */
    override fun getType(): Int = 165
}
