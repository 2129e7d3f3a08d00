package com.zomato.restaurantkit.newRestaurant.data

import java.io.Serializable

/** One of an editorial review's action buttons; nothing reads its fields. */
class ActionButton : Serializable
