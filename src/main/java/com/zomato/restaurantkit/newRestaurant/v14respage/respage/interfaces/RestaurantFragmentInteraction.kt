package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag

/** A restaurant page tab that takes the tags picked on the review search screen. */
interface RestaurantFragmentInteraction {
    fun updateSearchTags(reviewTagList: ArrayList<SearchableTag>)
}
