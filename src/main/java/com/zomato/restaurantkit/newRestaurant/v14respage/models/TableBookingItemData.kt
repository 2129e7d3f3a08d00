package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * The table booking row's data, which TableBookingItemRendererData carries; no caller reads a
 * field of it yet.
 */
class TableBookingItemData : Serializable
