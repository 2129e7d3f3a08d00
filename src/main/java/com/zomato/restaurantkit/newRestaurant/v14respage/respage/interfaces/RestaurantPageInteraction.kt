package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.zdatakit.interfaces.ActionCallback

/** What the restaurant page's rating and review rows tell the page. */
interface RestaurantPageInteraction : ActionCallback {
    fun onReviewClicked()
    fun onReviewToggled()
    fun onReviewButtonClicked()
    fun onRatingChanged(rating: Int)
    fun trackEvent(eventName: String, rating: Int)
    fun openRatingPage()
}
