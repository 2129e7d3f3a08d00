package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/** The base of an action card's extra data (the gold card's). */
abstract class BaseAdditionalActionCardData : Serializable
