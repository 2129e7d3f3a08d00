package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

/**
 * Calls countByUser for userId and returns its result. Because it is suspend, it must be
 * called from a coroutine.
 */
internal suspend fun DraftDBWrapper.getCount(userId: Int) = database.getDraftDao().countByUser(userId)
