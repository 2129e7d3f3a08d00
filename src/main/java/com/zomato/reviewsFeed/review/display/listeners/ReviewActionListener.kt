/*
 * Callback contract for a review search: query text changes, tag selection and clearing of tags.
 */
package com.zomato.reviewsFeed.review.display.listeners

import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag

interface ReviewActionListener {

    fun onSearchQueryChanged(query: String)

    fun onTagsSelected(list: ArrayList<SearchableTag>)

    fun onTagsCleared()

}
