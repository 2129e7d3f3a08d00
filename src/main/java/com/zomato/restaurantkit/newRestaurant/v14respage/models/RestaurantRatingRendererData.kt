package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The user's own rating row of a restaurant: the stars given (0: none yet), the label of that
 * rating, and whether the user has already reviewed the restaurant.
 */
class RestaurantRatingRendererData(
    var rating: Int = 0,
    var ratingText: String? = null,
    var restaurantRatingResetData: RestaurantRatingResetData? = null,
) : UniversalRvData

/** Whether the rated restaurant already has the user's review (the row then offers an edit). */
class RestaurantRatingResetData(var isReviewed: Boolean? = null) : Serializable
