package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * The extra data of an action card's sub-type (the gold card's, Zomato Pay's); a card of any other
 * sub-type has this plain one.
 */
open class BaseAdditionalActionCardData : Serializable
