package com.zomato.restaurantkit.newRestaurant.models

/** The base of the restaurant page's own rows (been here, recommendation, rating histogram and streak). */
abstract class BaseRestaurantData
