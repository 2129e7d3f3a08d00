package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

/** Told, on the main thread, how many draft rows a delete removed. */
typealias DeleteCallback = (Int) -> Unit
