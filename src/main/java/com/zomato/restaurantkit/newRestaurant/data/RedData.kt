package com.zomato.restaurantkit.newRestaurant.data

import java.io.Serializable

/** The "data"/"red_data" payload of a title-subtitle button and the gold action card; nothing reads its fields. */
class RedData : Serializable
