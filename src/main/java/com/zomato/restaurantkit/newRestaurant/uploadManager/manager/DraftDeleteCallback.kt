package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

/**
 * Told how many drafts of [userId] for the restaurant [resId] the delete after a posted review
 * removed; [count] is the number of rows, 0 when the review had no draft. The draft is gone by
 * then, and nothing else waits on the count.
 */
class DraftDeleteCallback(
    val manager: RestaurantUploadManager,
    val userId: String,
    val resId: Int
) : DeleteCallback {
    override fun invoke(count: Int) {}
}
