package com.zomato.restaurantkit.newRestaurant.models

/** A row of the restaurant page that stands for a feed item: the id of the post it shows. */
interface FeedRecyclerViewData {
    fun getId(): String?
}
