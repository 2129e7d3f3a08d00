package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/** The contact page a phone row opens: the number to call. */
class RestaurantContactNextPageData : Serializable {
    var phone: String? = null
}
