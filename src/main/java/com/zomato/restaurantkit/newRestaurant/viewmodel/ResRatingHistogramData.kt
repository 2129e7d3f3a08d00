/*
 * Bundles a user rating, a review count string and histogram entries as one restaurant data item,
 * and any of these may be null.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.data.Histogram
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.zdatakit.userModals.UserRating

data class ResRatingHistogramData(val userRating: UserRating?, val reviewsCount : String?, val histogramArray : ArrayList<Histogram>?) : BaseRestaurantData(), CustomRestaurantData {
    /**
     * Fixed type code; the streak data uses 165.
     */
    override fun getType(): Int = 164
}
