/*
 * A restaurant page item that carries a subtitle and a changeable action code.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class UserRecommendationData(val subtitle: String, var action: Int) : BaseRestaurantData(),
    CustomRestaurantData {
    /**
     * Always reports view type 138, whatever its fields hold.
     */
    override fun getType(): Int {
        return 138
    }
}
