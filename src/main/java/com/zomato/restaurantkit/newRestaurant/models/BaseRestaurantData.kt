package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The base of the restaurant page's own rows (been here, recommendation, rating histogram and streak). */
abstract class BaseRestaurantData : UniversalRvData
