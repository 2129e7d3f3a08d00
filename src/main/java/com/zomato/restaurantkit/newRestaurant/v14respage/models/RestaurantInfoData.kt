package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/** What the restaurant page's top block shows: its header and the restaurant's meta data. */
class RestaurantInfoData(
    val headerData: RestaurantHeaderData?,
    val metaDataHolder: RestaurantMetaDataHolder?
) : Serializable
