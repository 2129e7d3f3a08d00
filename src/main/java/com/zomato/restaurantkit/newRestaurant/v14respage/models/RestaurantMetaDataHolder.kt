package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/** The restaurant the page shows, by id and name, with its meta data and truncated rating. */
class RestaurantMetaDataHolder : Serializable {
    var resId: Int = 0
    var resName: String? = null
    var metaData: RestaurantMetaData? = null
    var rating: Int = Int.MIN_VALUE
}
